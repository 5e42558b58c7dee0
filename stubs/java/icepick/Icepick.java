// Stand-in for Icepick (icepick), which saves and restores a target's @State fields through the
// Bundle: the app marks no field with @State, so there is nothing to save or restore.
package icepick;

import android.os.Bundle;

public final class Icepick {

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
    }

    public static void restoreInstanceState(Object target, Bundle state) {
    }
}
