/*
 * Collects a six-digit passcode from an on-screen keypad, sends it with the stored society id for
 * checking, and opens a details screen chosen by the server's reply. Each keypad tap in onClick
 * writes its digit into the first empty slot of six. A TextWatcher on each slot swaps its
 * background and moves focus forward when the slot fills, or back when it empties. The sixth
 * slot's watcher joins the six digits and calls verifyPerson, which starts an IHUApiCalls request
 * tagged VERIFY_PASSCODE with this activity as listener. onAPICallCompleteListner parses the reply
 * and either forwards the first invite, staff or parcel entry to its screen and finishes, or
 * clears the slots and shows the server's message.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.InvitesModel;
import com.obrirel.infinityhomessecurity.models.ParcelModel;
import com.obrirel.infinityhomessecurity.models.StaffModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for all twelve keys and as the completion listener for the
 * verification request, so keypad input and network replies both arrive at this one instance.
 */
public class DialerPadActivity extends AppCompatActivity implements View.OnClickListener,
        IHUApiCalls.OnAPICallCompleteListener  {

    TextView tvOne, tvTwo, tvThree, tvFour, tvFive, tvSix, tvSeven, tvEight, tvNine, tvZero, tvDelete,
            tvEnter;
    /**
     * The six digit slots, filled left to right. Their text is what the passcode is built from: it
     * is joined again from these views each time it is needed, rather than kept up to date digit
     * by digit.
     */
    TextView etOTP1, etOTP2, etOTP3, etOTP4, etOTP5, etOTP6;

    /**
     * Passed to IHUApiCalls as the request tag and compared in onAPICallCompleteListner, so only
     * replies carrying this tag are parsed as passcode results. It is also used as the log tag for
     * the raw reply.
     */
    public static final String VERIFY_PASSCODE = "VERIFY_PASSCODE";

    /**
     * Field initialisers run while the activity is being constructed, so this holds the activity
     * itself. It serves as the Context for preferences, toasts, the network check and the API
     * call.
     */
    Context mContext = this;

    ImageView iv1, iv2, iv3, iv4, iv5, iv6;

    String[] passcodeArray = new String[6];

    /**
     * Joined from the six slots just before use, by the sixth slot's watcher and by the Enter key.
     * Delete sets it back to empty.
     */
    String passcode = "";

    /**
     * Read once from preferences in initController and sent with every verification request, so a
     * change to the stored value only takes effect when the screen is created again.
     */
    String societyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two-argument getColor overload exists only from API 23, so older releases take the
        // single-argument form. setStatusBarColor needs API 21, so below that the status bar is
        // left as it is. The status bar icons stay light, so they show on the black bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.black,this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.black));
        }

        // Must come before initController, because every findViewById there looks up views in this
        // layout and would find nothing without it.
        setContentView(R.layout.activity_dialer_pad);

        initController();
    }

    /**
     * Binds the views, loads the society id, routes all keys to onClick and chains the six slots
     * with watchers. The watchers are added after the views are found and before any digit can be
     * entered, so every digit written by onClick passes through them.
     */
    private void initController() {

        tvOne = findViewById(R.id.tvOne);
        tvTwo = findViewById(R.id.tvTwo);
        tvThree = findViewById(R.id.tvThree);
        tvFour = findViewById(R.id.tvFour);
        tvFive = findViewById(R.id.tvFive);
        tvSix = findViewById(R.id.tvSix);
        tvSeven = findViewById(R.id.tvSeven);
        tvEight = findViewById(R.id.tvEight);
        tvNine = findViewById(R.id.tvNine);
        tvZero = findViewById(R.id.tvZero);
        tvDelete = findViewById(R.id.tvDelete);
        tvEnter = findViewById(R.id.tvEnter);

        etOTP1 = findViewById(R.id.et_otp1);
        etOTP2 = findViewById(R.id.et_otp2);
        etOTP3 = findViewById(R.id.et_otp3);
        etOTP4 = findViewById(R.id.et_otp4);
        etOTP5 = findViewById(R.id.et_otp5);
        etOTP6 = findViewById(R.id.et_otp6);

       // Loaded here rather than at verification time, so verifyPerson always sends the value read
       // when the screen was created.
       societyId =  AppPrefs.getStringPref("society_id", mContext);

        // All twelve keys share the one onClick, which tells them apart by view id.
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvFour.setOnClickListener(this);
        tvFive.setOnClickListener(this);
        tvSix.setOnClickListener(this);
        tvSeven.setOnClickListener(this);
        tvEight.setOnClickListener(this);
        tvNine.setOnClickListener(this);
        tvZero.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvEnter.setOnClickListener(this);

        // Each slot's watcher looks only at its own length. Length 1 marks the slot selected and
        // passes focus to the next slot; length 0 marks it deselected and passes focus back. For
        // example, tapping 5 on an empty pad sets etOTP1 to "5", this watcher sees length 1, and
        // focus moves to etOTP2.
        etOTP1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() == 1) {
                    etOTP1.setBackgroundResource(R.drawable.passcode_selected);
                    etOTP2.requestFocus();
                } else if (editable.length() == 0) {
                    etOTP1.setBackgroundResource(R.drawable.passcode_deselected);
                    // The first slot has no earlier slot to hand focus back to, so it only drops
                    // focus. Delete clears the slots from sixth to first, which is why focus ends
                    // up cleared after a Delete.
                    etOTP1.clearFocus();
                }
            }
        });

        etOTP2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() == 1) {
                    etOTP2.setBackgroundResource(R.drawable.passcode_selected);
                    etOTP3.requestFocus();
                } else if (editable.length() == 0) {
                    etOTP2.setBackgroundResource(R.drawable.passcode_deselected);
                    // Emptying a slot moves focus one slot back. The same pattern repeats in the
                    // watchers for slots three to six.
                    etOTP1.requestFocus();
                }
            }
        });

        etOTP3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    etOTP3.setBackgroundResource(R.drawable.passcode_selected);
                    etOTP4.requestFocus();
                } else if (editable.length() == 0) {
                    etOTP3.setBackgroundResource(R.drawable.passcode_deselected);
                    etOTP2.requestFocus();
                }
            }
        });

        etOTP4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    etOTP4.setBackgroundResource(R.drawable.passcode_selected);
                    etOTP5.requestFocus();
                } else if (editable.length() == 0) {
                    etOTP4.setBackgroundResource(R.drawable.passcode_deselected);
                    etOTP3.requestFocus();
                }
            }
        });

        etOTP5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() == 1) {
                    etOTP5.setBackgroundResource(R.drawable.passcode_selected);
                    etOTP6.requestFocus();
                } else if (editable.length() == 0) {
                    etOTP5.setBackgroundResource(R.drawable.passcode_deselected);
                    etOTP4.requestFocus();
                }
            }
        });

        // Only this last watcher can start a request, and only when its slot gains a digit.
        // Emptying it through Delete or resetAll takes the length-0 branch, so clearing the pad
        // never triggers verification.
        etOTP6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    etOTP6.setBackgroundResource(R.drawable.passcode_selected);
                    // There is no seventh slot, so focus stays on the last one.
                    etOTP6.requestFocus();

                    // Rebuilt from the views so it matches what is on screen. Because onClick
                    // always fills the first empty slot, a digit in slot six normally means all
                    // six are full: 1,2,3,4,5,6 joins to "123456".
                    passcode = etOTP1.getText().toString().trim()+etOTP2.getText().toString().trim()+etOTP3.getText().toString().trim()+etOTP4.getText().toString().trim()+etOTP5.getText().toString().trim()+etOTP6.getText().toString().trim();

                   // A result shorter than six characters only happens when an earlier slot is
                   // empty. In that case the user gets a toast and no request is sent.
                   if(passcode.length()==6)
                   {
                       verifyPerson(societyId,passcode);
                   }
                   else
                   {
                       Toast.makeText(mContext,"Invalid Passcode",Toast.LENGTH_SHORT).show();
                   }

                } else if (editable.length() == 0) {
                    etOTP6.setBackgroundResource(R.drawable.passcode_deselected);
                    etOTP5.requestFocus();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Switch over the tapped key's id. Digit keys fill a slot, Delete clears all slots, and
        // Enter checks the length.
        switch (view.getId()) {

            // Delete clears the whole code, not just the last digit. Each emptied slot runs its
            // watcher's length-0 branch, which resets its background and moves focus back.
            case R.id.tvDelete:
                etOTP6.setBackgroundResource(R.drawable.passcode_deselected);
                etOTP5.setBackgroundResource(R.drawable.passcode_deselected);
                etOTP4.setBackgroundResource(R.drawable.passcode_deselected);
                etOTP3.setBackgroundResource(R.drawable.passcode_deselected);
                etOTP2.setBackgroundResource(R.drawable.passcode_deselected);
                etOTP1.setBackgroundResource(R.drawable.passcode_deselected);

                // Cleared from the sixth slot down to the first, so each watcher hands focus to a
                // slot that is itself cleared next. The first slot's watcher finally clears focus
                // altogether.
                etOTP6.setText("");
                etOTP5.setText("");
                etOTP4.setText("");
                etOTP3.setText("");
                etOTP2.setText("");
                etOTP1.setText("");

                // Reset here as well, although both places that use passcode rebuild it from the
                // slots first.
                passcode = "";
                break;

            // Every digit key follows the same pattern: the digit goes into the first empty slot,
            // checked from one to six. With all six filled, the tap changes nothing. For example,
            // with slots holding 1 and 2, tapping 1 puts "1" into etOTP3. Filling the sixth slot
            // fires its watcher, which starts verification.
            case R.id.tvOne:

                if (etOTP1.getText().toString().isEmpty()) {
                    etOTP1.setText("1");
                    etOTP1.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP2.getText().toString().isEmpty()) {
                    etOTP2.setText("1");
                    etOTP2.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP3.getText().toString().isEmpty()) {
                    etOTP3.setText("1");
                    etOTP3.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP4.getText().toString().isEmpty()) {
                    etOTP4.setText("1");
                    etOTP4.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP5.getText().toString().isEmpty()) {
                    etOTP5.setText("1");
                    etOTP5.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP6.getText().toString().isEmpty()) {
                    etOTP6.setText("1");
                    etOTP6.setBackgroundResource(R.drawable.passcode_selected);
                }
                break;

            case R.id.tvTwo:

                if (etOTP1.getText().toString().isEmpty()) {
                    etOTP1.setText("2");
                    etOTP1.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP2.getText().toString().isEmpty()) {
                    etOTP2.setText("2");
                    etOTP2.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP3.getText().toString().isEmpty()) {
                    etOTP3.setText("2");
                    etOTP3.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP4.getText().toString().isEmpty()) {
                    etOTP4.setText("2");
                    etOTP4.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP5.getText().toString().isEmpty()) {
                    etOTP5.setText("2");
                    etOTP5.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP6.getText().toString().isEmpty()) {
                    etOTP6.setText("2");
                    etOTP6.setBackgroundResource(R.drawable.passcode_selected);
                }
                break;

            case R.id.tvThree:

                if (etOTP1.getText().toString().isEmpty()) {
                    etOTP1.setText("3");
                    etOTP1.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP2.getText().toString().isEmpty()) {
                    etOTP2.setText("3");
                    etOTP2.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP3.getText().toString().isEmpty()) {
                    etOTP3.setText("3");
                    etOTP3.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP4.getText().toString().isEmpty()) {
                    etOTP4.setText("3");
                    etOTP4.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP5.getText().toString().isEmpty()) {
                    etOTP5.setText("3");
                    etOTP5.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP6.getText().toString().isEmpty()) {
                    etOTP6.setText("3");
                    etOTP6.setBackgroundResource(R.drawable.passcode_selected);
                }
                break;

            case R.id.tvFour:

                if (etOTP1.getText().toString().isEmpty()) {
                    etOTP1.setText("4");
                    etOTP1.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP2.getText().toString().isEmpty()) {
                    etOTP2.setText("4");
                    etOTP2.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP3.getText().toString().isEmpty()) {
                    etOTP3.setText("4");
                    etOTP3.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP4.getText().toString().isEmpty()) {
                    etOTP4.setText("4");
                    etOTP4.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP5.getText().toString().isEmpty()) {
                    etOTP5.setText("4");
                    etOTP5.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP6.getText().toString().isEmpty()) {
                    etOTP6.setText("4");
                    etOTP6.setBackgroundResource(R.drawable.passcode_selected);
                }
                break;

            case R.id.tvFive:

                if (etOTP1.getText().toString().isEmpty()) {
                    etOTP1.setText("5");
                    etOTP1.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP2.getText().toString().isEmpty()) {
                    etOTP2.setText("5");
                    etOTP2.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP3.getText().toString().isEmpty()) {
                    etOTP3.setText("5");
                    etOTP3.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP4.getText().toString().isEmpty()) {
                    etOTP4.setText("5");
                    etOTP4.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP5.getText().toString().isEmpty()) {
                    etOTP5.setText("5");
                    etOTP5.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP6.getText().toString().isEmpty()) {
                    etOTP6.setText("5");
                    etOTP6.setBackgroundResource(R.drawable.passcode_selected);
                }
                break;

            case R.id.tvSix:

                if (etOTP1.getText().toString().isEmpty()) {
                    etOTP1.setText("6");
                    etOTP1.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP2.getText().toString().isEmpty()) {
                    etOTP2.setText("6");
                    etOTP2.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP3.getText().toString().isEmpty()) {
                    etOTP3.setText("6");
                    etOTP3.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP4.getText().toString().isEmpty()) {
                    etOTP4.setText("6");
                    etOTP4.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP5.getText().toString().isEmpty()) {
                    etOTP5.setText("6");
                    etOTP5.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP6.getText().toString().isEmpty()) {
                    etOTP6.setText("6");
                    etOTP6.setBackgroundResource(R.drawable.passcode_selected);
                }
                break;

            case R.id.tvSeven:

                if (etOTP1.getText().toString().isEmpty()) {
                    etOTP1.setText("7");
                    etOTP1.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP2.getText().toString().isEmpty()) {
                    etOTP2.setText("7");
                    etOTP2.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP3.getText().toString().isEmpty()) {
                    etOTP3.setText("7");
                    etOTP3.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP4.getText().toString().isEmpty()) {
                    etOTP4.setText("7");
                    etOTP4.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP5.getText().toString().isEmpty()) {
                    etOTP5.setText("7");
                    etOTP5.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP6.getText().toString().isEmpty()) {
                    etOTP6.setText("7");
                    etOTP6.setBackgroundResource(R.drawable.passcode_selected);
                }
                break;

            case R.id.tvEight:

                if (etOTP1.getText().toString().isEmpty()) {
                    etOTP1.setText("8");
                    etOTP1.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP2.getText().toString().isEmpty()) {
                    etOTP2.setText("8");
                    etOTP2.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP3.getText().toString().isEmpty()) {
                    etOTP3.setText("8");
                    etOTP3.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP4.getText().toString().isEmpty()) {
                    etOTP4.setText("8");
                    etOTP4.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP5.getText().toString().isEmpty()) {
                    etOTP5.setText("8");
                    etOTP5.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP6.getText().toString().isEmpty()) {
                    etOTP6.setText("8");
                    etOTP6.setBackgroundResource(R.drawable.passcode_selected);
                }
                break;

            case R.id.tvNine:

                if (etOTP1.getText().toString().isEmpty()) {
                    etOTP1.setText("9");
                    etOTP1.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP2.getText().toString().isEmpty()) {
                    etOTP2.setText("9");
                    etOTP2.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP3.getText().toString().isEmpty()) {
                    etOTP3.setText("9");
                    etOTP3.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP4.getText().toString().isEmpty()) {
                    etOTP4.setText("9");
                    etOTP4.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP5.getText().toString().isEmpty()) {
                    etOTP5.setText("9");
                    etOTP5.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP6.getText().toString().isEmpty()) {
                    etOTP6.setText("9");
                    etOTP6.setBackgroundResource(R.drawable.passcode_selected);
                }
                break;

            case R.id.tvZero:

                if (etOTP1.getText().toString().isEmpty()) {
                    etOTP1.setText("0");
                    etOTP1.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP2.getText().toString().isEmpty()) {
                    etOTP2.setText("0");
                    etOTP2.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP3.getText().toString().isEmpty()) {
                    etOTP3.setText("0");
                    etOTP3.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP4.getText().toString().isEmpty()) {
                    etOTP4.setText("0");
                    etOTP4.setBackgroundResource(R.drawable.passcode_selected);

                } else if (etOTP5.getText().toString().isEmpty()) {
                    etOTP5.setText("0");
                    etOTP5.setBackgroundResource(R.drawable.passcode_selected);
                } else if (etOTP6.getText().toString().isEmpty()) {
                    etOTP6.setText("0");
                    etOTP6.setBackgroundResource(R.drawable.passcode_selected);
                }
                break;

            // The Enter key sends no request itself; a request starts only when a digit lands in
            // the sixth slot. Here it only reports a code that is too short.
            case R.id.tvEnter:

                // Joined the same way as in the sixth slot's watcher.
                passcode = etOTP1.getText().toString().trim()+etOTP2.getText().toString().trim()+etOTP3.getText().toString().trim()+etOTP4.getText().toString().trim()+etOTP5.getText().toString().trim()+etOTP6.getText().toString().trim();

                if(passcode.length()==6)
                {

                }
                 else
                 {
                     // The message includes whatever digits have been entered so far. For example,
                     // with three slots filled it reads "Invalid Passcode" followed by those three
                     // digits.
                     Toast.makeText(mContext,"Invalid Passcode"+passcode,Toast.LENGTH_LONG).show();
                 }

                break;
        }
    }

    /**
     * Checks connectivity first, then hands the society id and passcode to a new IHUApiCalls
     * tagged VERIFY_PASSCODE. The reply comes back through onAPICallCompleteListner. When offline,
     * the slots stay filled, and because full slots ignore digit taps, a new attempt needs Delete
     * and six fresh digits.
     */
    void verifyPerson(String societyId, String passcode) {

        AppCommonMethods appCommonMethods = new AppCommonMethods(mContext);
        if (appCommonMethods.isNetworkAvailable()) {
            // A new caller is created for each request, with this activity as the listener, so
            // each reply is delivered to this screen with the VERIFY_PASSCODE tag.
            IHUApiCalls ihuApiCalls = new IHUApiCalls(mContext, VERIFY_PASSCODE, DialerPadActivity.this);
            ihuApiCalls.verifyPerson(societyId, passcode);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles the verification reply. getString and getJSONArray throw JSONException when a key is
     * missing, so a reply without status, message or, on success, result ends here with the slots
     * still filled.
     */
    @Override
    public void onAPICallCompleteListner(Object responseObject, String apiFor, String responsBody) throws JSONException {

        // The tag is compared ignoring case, so replies for any other tag are dropped unparsed.
        if (apiFor.equalsIgnoreCase(VERIFY_PASSCODE)) {
            Log.e(VERIFY_PASSCODE, responsBody);

            // The raw body is parsed here; the separate responseObject argument is not read.
            JSONObject jsonObject = new JSONObject(responsBody);

            // getString turns a JSON boolean into its text, so a status of true and a status of
            // "true" both become "true" for the check below.
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");
            Log.e("status", status);
            Log.e("message", message);

            // A substring test: any status text that contains "true" counts as success. Anything
            // else goes to the failure branch.
            if (status.contains("true")) {

                // On success the entries are read from "result". An empty array starts nothing and
                // shows no message, and the slots keep their digits.
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                // Entries are checked in array order. The first entry whose type matches starts its
                // screen and ends the loop. Entries of any other type are skipped.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    String type = obj.getString("type");

                    Log.e("type", type);

                    if(type.equalsIgnoreCase("invite"))
                    {
                        // Gson maps the whole entry, including its type field, onto the model,
                        // which travels to the next screen as a Serializable extra.
                        InvitesModel invitesModel = new Gson().fromJson(obj.toString(), InvitesModel.class);

                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(mContext, InvitePasscodeActivty.class);
                        // The target screen reads the model under this key; the staff and parcel
                        // branches use their own keys.
                        bundle.putSerializable("invitesDetails", invitesModel);
                        intent.putExtras(bundle);
                        // The slots are cleared before the next screen opens and this one closes.
                        // Because this activity finishes, it is removed from the task, so going
                        // back from the details screen does not return to a pad still holding the
                        // old code.
                        resetAll();
                        startActivity(intent);
                        finish();
                        // Stops at the first matching entry, so later entries in the array are
                        // never opened.
                        break;
                    }
                    else  if(type.equalsIgnoreCase("staff"))
                    {
                        StaffModel staffModel = new Gson().fromJson(obj.toString(), StaffModel.class);

                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(mContext, StaffPasscodeActivity.class);
                        bundle.putSerializable("staffDetails", staffModel);
                        intent.putExtras(bundle);
                        resetAll();
                        startActivity(intent);
                        finish();
                        break;
                    }
                    else  if(type.equalsIgnoreCase("parcel"))
                    {

                        ParcelModel parcelModel = new Gson().fromJson(obj.toString(), ParcelModel.class);

                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(mContext, ParcelPasscodeActivity.class);
                        bundle.putSerializable("parcelDetails", parcelModel);
                        intent.putExtras(bundle);
                        resetAll();
                        startActivity(intent);
                        finish();
                        break;

                    }

                }
            }
            else {
                // On failure the slots are emptied so a new code can be typed at once, then the
                // server's message is shown. Clearing slot six takes its length-0 branch, so no
                // new request starts.
                resetAll();

                Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Empties all six slots and resets their backgrounds. It is used after any verification reply
     * that reaches the success or failure branch. Unlike Delete it leaves the passcode field as it
     * is, which is harmless because passcode is rebuilt before each use.
     */
    void resetAll()
    {
        // Slots are cleared from first to last, the reverse of Delete. Each watcher's length-0
        // branch therefore runs in turn, and the last one, for slot six, hands focus to the fifth
        // slot.
        etOTP1.setText("");
        etOTP2.setText("");
        etOTP3.setText("");
        etOTP4.setText("");
        etOTP5.setText("");
        etOTP6.setText("");

        // Sets each background directly, even though the watchers have already set the same
        // deselected drawable while the slots were being emptied.
        etOTP1.setBackgroundResource(R.drawable.passcode_deselected);
        etOTP2.setBackgroundResource(R.drawable.passcode_deselected);
        etOTP3.setBackgroundResource(R.drawable.passcode_deselected);
        etOTP4.setBackgroundResource(R.drawable.passcode_deselected);
        etOTP5.setBackgroundResource(R.drawable.passcode_deselected);
        etOTP6.setBackgroundResource(R.drawable.passcode_deselected);
    }
}
