// Stand-in for JCraft's hit property component: only its hit animation kinds are used.
package net.dalmelin.jcraft.api.component.living;

public class CommonHitPropertyComponent {
    public enum HitAnimation {
        LOW, MID, HIGH
    }
}
