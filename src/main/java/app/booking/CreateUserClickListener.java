/*
 * Collects the five registration text fields into a shared parameter map and queues a create-user
 * request through the app's Volley singleton when the button is clicked. The map, activity and URL
 * come from the constructor. onClick adds fixed action and language keys, builds the request with
 * a callback object and a response handler tied to the activity, and hands it to the queue.
 */
package app.booking;

import android.view.View;
import android.widget.EditText;

import com.fenteza.android.ticketsChalkidiki.VolleySingleton;
import com.fenteza.android.ticketsChalkidiki.CreateUserActivity;

import java.util.HashMap;

import app.input.ActivityCallbacks;
import kotlin.jvm.internal.Intrinsics;

public final class CreateUserClickListener implements View.OnClickListener {
    public final CreateUserActivity activity;
    public final EditText emailInput;
    public final EditText firstNameInput;
    public final EditText lastNameInput;
    public final HashMap params;
    public final EditText passwordInput;
    public final EditText phoneInput;
    public final String url;

    public CreateUserClickListener(EditText firstNameInput, EditText lastNameInput, EditText phoneInput, EditText emailInput, EditText passwordInput, HashMap params, CreateUserActivity activity, String url) {
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.params = params;
        this.activity = activity;
        this.url = url;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Intrinsics.checkNotNullParameter throws at click time if the map, activity or URL given
        // to the constructor was null, before any field is read.
        Intrinsics.checkNotNullParameter(params, "$params");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(url, "$url");
        String name = this.firstNameInput.getText().toString();
        String lastName = this.lastNameInput.getText().toString();
        String phone = this.phoneInput.getText().toString();
        String email = this.emailInput.getText().toString();
        String password = this.passwordInput.getText().toString();
        // put replaces earlier values, so each click overwrites the same seven keys in the same
        // map. Any other entries already in the map are kept.
        params.put("act", "createUser");
        params.put("fname", name);
        params.put("lname", lastName);
        params.put("email", email);
        params.put("password", password);
        params.put("phone", phone);
        params.put("lang", "el");
        ActivityCallbacks callbacks = new ActivityCallbacks(4, activity);
        ResponseHandler responseHandler = new ResponseHandler(activity, 1);
        CreateUserActivity.CreateUserRequest request = new CreateUserActivity.CreateUserRequest(url, params, callbacks, responseHandler);
        VolleySingleton.factory.getInstance(activity).addRequest(request);
    }
}
