// Stand-in for JCraft's JParticleType.
package net.dalmelin.jcraft.common.util;

public enum JParticleType {
    HIT_SPARK_2
}
