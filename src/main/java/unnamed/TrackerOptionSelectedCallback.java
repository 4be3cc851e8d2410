/*
 * Routes a tracker chosen in the wearables sheet. It writes a debug log line only when
 * AppModule.isFeatureEnabled() is true, then resolves the tracker by id. The data source of the
 * resolved type decides which screen the fragment opens.
 */
package unnamed;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.repositories.HealthConnectStepDataSource;
import com.daltedex.stepup.repositories.HealthConnectStepDataSourceKt;
import com.daltedex.stepup.repositories.TrackerType;

import kotlin.jvm.functions.Function1;

/**
 * A tracker picked in the settings tab's wearables sheet: a tracker read through Health Connect
 * opens Health Connect, any other opens its own information screen.
 */
public final class TrackerOptionSelectedCallback implements Function1 {
    public final SettingsFragment fragment;

    public TrackerOptionSelectedCallback(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke(Object value) {
        SettingsFragment settingsFragment = this.fragment;
        TrackerType trackerType = (TrackerType) value;
        LoggingTag loggingTag = LoggingTag.APP;
        if (AppModule.isFeatureEnabled()) {
            ComposeHelpersKt.logWithTag("D:", "Selected option:" + trackerType, loggingTag);
        }
        TrackerType.Companion.getClass();
        // Looked up again from its id, so routing uses the type registered for that id. The
        // information branch still receives the original value.
        TrackerType resolvedType = TrackerType.Companion.fromId(trackerType.getId());
        if (HealthConnectStepDataSourceKt.getDataSource(resolvedType) instanceof HealthConnectStepDataSource) {
            settingsFragment.openHealthConnect(resolvedType.getId());
        } else {
            settingsFragment.showTrackerInformation(trackerType);
        }
        // Returns null rather than Unit.
        return null;
    }
}
