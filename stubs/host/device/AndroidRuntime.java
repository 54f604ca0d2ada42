// Stand-in for the device's runtime name: on a phone the VM reports java.vm.name "Dalvik", which
// libraries read to know they run on Android (Retrofit then answers calls on the main thread).
// Robolectric runs the app on the JVM, so surefire installs this listener (pom.xml) and it names
// the VM as Android does before any test or the start command loads those libraries.
package device;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class AndroidRuntime extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
