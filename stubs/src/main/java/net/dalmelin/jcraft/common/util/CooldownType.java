// Stand-in for JCraft's CooldownType: one cooldown a move class.
package net.dalmelin.jcraft.common.util;

import net.dalmelin.jcraft.api.attack.enums.MoveClass;

public enum CooldownType {
    STAND_LIGHT, STAND_HEAVY, STAND_BARRAGE, STAND_SP1, STAND_SP2, STAND_SP3, STAND_ULT, UTILITY, TOSS;

    public static CooldownType fromMoveClass(MoveClass moveClass) {
        return values()[moveClass.ordinal()];
    }
}
