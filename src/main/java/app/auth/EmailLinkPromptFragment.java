/*
 * Fragment screen that asks for an email address and hands it to an EmailLinkViewModel. y requires
 * the host activity to be a ProjectData, then creates the view model, initialises it with the
 * helper params and observes its operation through an OperationObserver. onViewCreated binds the
 * button, progress bar, field and validator. Tapping submit validates the text, posts a LOADING
 * result and submits the email, while tapping the field or its layout clears the shown error.
 * showLoading and hideLoading switch the button and progress bar while the view model works.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import authbase.AuthFragmentBase;
import emaillink.EmailLinkViewModel;
import observers.OperationObserver;
import authdata.Result;
import authdata.ResultState;
import validation.FieldValidator;

import com.google.android.gms.internal.mlkit_vision_common.x_2;
import com.google.android.material.textfield.TextInputLayout;

public class EmailLinkPromptFragment extends AuthFragmentBase implements View.OnClickListener {

    public EmailLinkViewModel viewModel;

    public ProjectData promptListener;

    public EditText emailEditText;

    public TextInputLayout emailLayout;
    public FieldValidator emailValidator;
    public ProgressBar progressBar;
    public Button submitButton;


    @Override
    public View D(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching, because the caller places the returned view into container.
        return inflater.inflate(2131558644, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.submitButton = view.findViewById(2131362202);
        this.progressBar = view.findViewById(2131363653);
        submitButton.setOnClickListener(this);
        this.emailLayout = view.findViewById(2131362456);
        this.emailEditText = view.findViewById(2131362453);
        // The validator is built on the same layout whose error onClick clears when the field is
        // tapped.
        this.emailValidator = new FieldValidator(emailLayout);
        emailLayout.setOnClickListener(this);
        emailEditText.setOnClickListener(this);
        l().setTitle(2131951844);
        TextView termsText = view.findViewById(2131362455);
        x_2.a(Z(), helper.getParams(), termsText);
    }


    @Override
    public void showLoading(int stringId) {
        this.submitButton.setEnabled(false);
        this.progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideLoading() {
        this.submitButton.setEnabled(true);
        // INVISIBLE rather than GONE keeps the bar's space so the layout does not shift.
        this.progressBar.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131362202) {
            CharSequence text = this.emailEditText.getText();
            String email = text.toString();
            FieldValidator validator = this.emailValidator;
            // When validation fails nothing is posted or submitted.
            if (validator.validate(email)) {
                EmailLinkViewModel model = this.viewModel;
                // LOADING is posted before submitEmail, so observers of the result see the pending
                // state before the submission starts.
                model.setResult(new Result(ResultState.LOADING, null, null));
                model.submitEmail(email, null);
            }
        } else if (id == 2131362456 || id == 2131362453) {
            this.emailLayout.setError((CharSequence) null);
        }
    }


    @Override
    public final void y(Bundle savedInstanceState) {
        r1 = true;
        FragmentActivity activity = l();
        // Checking here means the cast below cannot throw, and a host that does not implement
        // ProjectData fails with a clear message.
        if (!(activity instanceof ProjectData)) {
            throw new IllegalStateException("Activity must implement EmailLinkPromptEmailListener");
        }
        this.promptListener = (ProjectData) activity;
        // NewInstanceFactory creates the view model through its no-argument constructor and scopes
        // it to this fragment.
        this.viewModel = (EmailLinkViewModel) new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(EmailLinkViewModel.class);
        this.viewModel.init(helper.getParams());
        this.viewModel.operation.e(v(), new OperationObserver(this, this, 4));
    }
}
