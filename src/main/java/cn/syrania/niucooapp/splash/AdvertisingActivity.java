/*
 * An AppCompatActivity subclass with no members, behaving exactly as its base.
 */
package cn.syrania.niucooapp.splash;

import androidx.appcompat.app.AppCompatActivity;

public class AdvertisingActivity extends AppCompatActivity {
}
