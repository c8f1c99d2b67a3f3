/*
 * Shared AppCompat base that the app's screens extend; it adds no behaviour of its own.
 */
package in.solririx.android;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
