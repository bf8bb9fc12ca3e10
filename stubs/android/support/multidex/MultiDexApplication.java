// Stand-in for the multidex library's MultiDexApplication, which no registry here serves. On the
// JVM every class is on one classpath, so there is no secondary dex file to install.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
