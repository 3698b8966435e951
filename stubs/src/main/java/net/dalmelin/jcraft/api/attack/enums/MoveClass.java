// Stand-in for JCraft's MoveClass: the move slots a stand's moves are registered under.
package net.dalmelin.jcraft.api.attack.enums;

public enum MoveClass {
    LIGHT, HEAVY, BARRAGE, SPECIAL1, SPECIAL2, SPECIAL3, ULTIMATE, UTILITY, TOSS
}
