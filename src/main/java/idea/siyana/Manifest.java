/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package idea.siyana;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "idea.siyana.permission.C2D_MESSAGE";
    }
}
