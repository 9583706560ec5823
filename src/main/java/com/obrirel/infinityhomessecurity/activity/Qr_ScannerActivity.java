package com.obrirel.infinityhomessecurity.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Scans a visitor's QR code and verifies its text as a passcode, exactly as the passcode pad does,
 * opening the same invite, staff or parcel screen. A cancelled scan closes this screen.
 */
public class Qr_ScannerActivity extends DialerPadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new IntentIntegrator(this).initiateScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            return;
        }
        if (result.getContents() == null) {
            finish();
        } else {
            verifyPerson(societyId, result.getContents().trim());
        }
    }
}
