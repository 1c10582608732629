// Stand-in for net.minecraft.util.Mth (host API, not the real code).
package net.minecraft.util;

public class Mth {
    /**
     * Exact Math.sin and Math.cos here; the game's Mth reads them from a precomputed table, so
     * results differ slightly.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_14143_(float v) { return (int) Math.floor(v); }
    public static float m_14154_(float v) { return Math.abs(v); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }

    /** wrapDegrees: into [-180, 180). */
    public static float m_14177_(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    /** positiveModulo. */
    public static float m_14091_(float a, float m) { return ((a % m) + m) % m; }

    /** color(r, g, b) from 0..1 floats to packed RGB. */
    public static int m_14159_(float r, float g, float b) {
        return (m_14143_(r * 255.0F) << 16) | (m_14143_(g * 255.0F) << 8) | m_14143_(b * 255.0F);
    }
}
