// Stand-in for net.minecraft.client.CameraType (host API, not the real code).
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON(true, false), THIRD_PERSON_BACK(false, false);

    private final boolean firstPerson;
    private final boolean mirrored;

    CameraType(boolean firstPerson, boolean mirrored) {
        this.firstPerson = firstPerson;
        this.mirrored = mirrored;
    }

    public boolean m_90612_() { return firstPerson; } // isFirstPerson

    public boolean m_90613_() { return mirrored; } // isMirrored
}
