/*
 * Stand-in for the Fragmentation library's activity (not served): an AppCompat activity that
 * hosts the library's fragments.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}
