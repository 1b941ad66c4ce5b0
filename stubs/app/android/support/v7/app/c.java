// Stand-in for the support library's activity with a toolbar as action bar, handing on to the framework.
package android.support.v7.app;

import android.support.v7.widget.Toolbar;

public class c extends AppCompatActivity {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a g() {
        // Always returns a wrapper, even around a null getActionBar(), whose calls then throw; the
        // support library's getter returns null there.
        return new a(getActionBar());
    }
}
