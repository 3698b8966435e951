// Stand-in for Minecraft's Box: an axis-aligned box.
package net.minecraft;

public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2);
        field_1322 = Math.min(y1, y2);
        field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2);
        field_1325 = Math.max(y1, y2);
        field_1324 = Math.max(z1, z2);
    }

    public class_238 method_1014(double d) {
        return new class_238(field_1323 - d, field_1322 - d, field_1321 - d, field_1320 + d, field_1325 + d, field_1324 + d);
    }

    public boolean method_994(class_238 b) {
        return field_1323 < b.field_1320 && field_1320 > b.field_1323 && field_1322 < b.field_1325
                && field_1325 > b.field_1322 && field_1321 < b.field_1324 && field_1324 > b.field_1321;
    }

    /**
     * Counts a point lying on a max face as inside, unlike Minecraft's Box.contains, which tests
     * each max bound with a strict less-than.
     */
    public boolean method_1006(class_243 v) {
        return v.field_1352 >= field_1323 && v.field_1352 <= field_1320 && v.field_1351 >= field_1322
                && v.field_1351 <= field_1325 && v.field_1350 >= field_1321 && v.field_1350 <= field_1324;
    }

    /** The first point of the segment inside the box, found by stepping along it; null when it misses. */
    public class_243 firstHit(class_243 from, class_243 to) {
        int steps = (int) Math.ceil(from.method_1022(to) * 8) + 1;
        for (int i = 0; i <= steps; i++) {
            class_243 p = from.method_1019(to.method_1020(from).method_1021((double) i / steps));
            if (method_1006(p)) {
                return p;
            }
        }
        return null;
    }
}
