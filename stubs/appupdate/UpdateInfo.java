package appupdate;

/**
 * Stand-in for Play Core's AppUpdateInfo (no Play store here): the app's update availability
 * (1 none, 2 available, 3 in progress) and install status (0 unknown, 11 downloaded).
 */
public final class UpdateInfo {

    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    public final String packageName;
    public final int availableVersionCode;
    public final int updateAvailability;
    public final int installStatus;

    public UpdateInfo(String packageName, int availableVersionCode, int updateAvailability, int installStatus) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /**
     * There is no isUpdateTypeAllowed or download-progress getter here, unlike Play Core's
     * AppUpdateInfo.
     */
    public int availableVersionCode() {
        return availableVersionCode;
    }
}
