/*
 * Shows the activity_main layout and does nothing more; the tv field is not assigned in this code.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrirel.infinityhomessecurity.R;

public class MainActivity extends AppCompatActivity {

    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
    }
}
