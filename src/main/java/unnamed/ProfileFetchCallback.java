package unnamed;

/**
 * The caller's handle on a profile fetch that ProfileSaveCompleteListener carries along with its
 * activity; it is handed on as the payload of the retry action.
 */
public interface ProfileFetchCallback {
}
