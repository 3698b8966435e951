// Stand-in for JCraft's StunType.
package net.dalmelin.jcraft.api.attack.enums;

public enum StunType {
    UNBURSTABLE
}
