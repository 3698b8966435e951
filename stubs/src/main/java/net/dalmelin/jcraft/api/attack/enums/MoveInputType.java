// Stand-in for JCraft's MoveInputType: the stand keys a user presses and releases.
package net.dalmelin.jcraft.api.attack.enums;

public enum MoveInputType {
    SUMMON, LIGHT, HEAVY, BARRAGE, SPECIAL1, SPECIAL2, SPECIAL3, ULTIMATE, UTILITY, TOSS, BLOCK;

    /** The move class this key starts, or null for summon and block. */
    public MoveClass getMoveClass() {
        return this == SUMMON || this == BLOCK ? null : MoveClass.valueOf(name());
    }
}
