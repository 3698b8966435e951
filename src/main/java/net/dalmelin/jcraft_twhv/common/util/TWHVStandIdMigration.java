/*
 * Rewrites the two older identifiers of this stand, the one under JCraft's namespace and the one
 * under the "twhv" namespace, to CURRENT_ID. migrateStringTag rewrites one string entry of a
 * compound tag, migrateEntityId applies it to the "id" key, and migrateUsedStandIds does the same
 * for a set of identifiers. Each returns whether anything changed and works only on the argument
 * it is given, holding no state of its own.
 */
package net.dalmelin.jcraft_twhv.common.util;

import java.util.Set;

import net.dalmelin.jcraft_twhv.JCraftTWHV;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

/**
 * Compatibility migration for old TWHV IDs encountered in save data.
 */
public final class TWHVStandIdMigration {
    public static final String STAND_PATH = "the_world_high_voltage";
    public static final class_2960 CURRENT_ID = JCraftTWHV.twhvId(STAND_PATH);
    public static final class_2960 OLD_JCRAFT_ID = JCraftTWHV.jcraftId(STAND_PATH);
    public static final class_2960 OLD_TWHV_ID = new class_2960("twhv", STAND_PATH);

    private static final int STRING_TAG_TYPE = 8;

    private TWHVStandIdMigration() {}

    /**
     * Returns false and leaves the tag alone when the key is absent, holds a non-string entry, or
     * holds a value matching neither legacy id; otherwise overwrites that entry in place with
     * CURRENT_ID's text.
     */
    public static boolean migrateStringTag(class_2487 tag, String key) {
        if (!tag.method_10573(key, STRING_TAG_TYPE)) {
            return false;
        }

        String oldId = tag.method_10558(key);
        if (!isLegacyId(oldId)) {
            return false;
        }

        tag.method_10582(key, CURRENT_ID.toString());
        return true;
    }

    public static boolean migrateEntityId(class_2487 tag) {
        return migrateStringTag(tag, "id");
    }

    /**
     * Both removals always run because |= does not short-circuit, so a set holding both legacy ids
     * loses both and gains CURRENT_ID once; a set already holding CURRENT_ID still keeps a single
     * copy.
     */
    public static boolean migrateUsedStandIds(Set<class_2960> usedStands) {
        boolean migrated = usedStands.remove(OLD_JCRAFT_ID);
        migrated |= usedStands.remove(OLD_TWHV_ID);
        if (migrated) {
            usedStands.add(CURRENT_ID);
        }
        return migrated;
    }

    /**
     * Compares string forms; a null id equals neither and yields false.
     */
    public static boolean isLegacyId(String id) {
        return OLD_JCRAFT_ID.toString().equals(id) || OLD_TWHV_ID.toString().equals(id);
    }
}
