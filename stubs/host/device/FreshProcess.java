// The device starts each run of the app in a fresh process. Robolectric keeps one class loader for
// many tests, so what libraries keep in statics would outlive the files and threads of the test
// that made it: this Robolectric plugin (META-INF/services in the test resources) clears it as each
// test's application is set up — Glide's singleton and FileProvider's cached roots.
package device;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Glide.tearDown();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
