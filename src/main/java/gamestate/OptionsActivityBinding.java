/*
 * Connects the options activity's view fields to its layout and clears them again. The constructor
 * resolves each id through the finder, casts the view to the declared type and assigns it to the
 * target. unbind nulls the same fields and the target reference. Binding is one-shot: the
 * constructor must run first, and a second call to unbind throws IllegalStateException.
 */
package gamestate;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

/**
 * Fills the options screen's buttons, check box, spinners, version text and translate image.
 */
public class OptionsActivityBinding<T extends OptionsActivity> implements Unbinder {
    /**
     * Null after unbind; this is the state that makes a repeated unbind fail.
     */
    protected T target;

    public OptionsActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Every lookup is required: a missing id, or a view of another type, raises an error
        // naming the quoted field. The layout and these ids must therefore change together.
        target.optionsLoadsave = finder.findRequiredViewAsType(source, R.id.options_loadsave,
                "field 'optionsLoadsave'", Button.class);
        target.analyticsCheckbox = finder.findRequiredViewAsType(source, R.id.options_analytics_checkbox,
                "field 'analyticsCheckbox'", CheckBox.class);
        target.versionText = finder.findRequiredViewAsType(source, R.id.options_version_text,
                "field 'versionText'", FontTextView.class);
        target.languageSpinner = finder.findRequiredViewAsType(source, R.id.options_select_language_spinner,
                "field 'languageSpinner'", Spinner.class);
        target.currencySpinner = finder.findRequiredViewAsType(source, R.id.options_selectcurrency_spinner,
                "field 'currencySpinner'", Spinner.class);
        target.adPrefsButton = finder.findRequiredViewAsType(source, R.id.options_adprefs,
                "field 'adPrefsButton'", Button.class);
        target.ackowledgementButton = finder.findRequiredViewAsType(source, R.id.options_ackowledgements,
                "field 'ackowledgementButton'", Button.class);
        target.translateImage = finder.findRequiredViewAsType(source, R.id.options_translate_button,
                "field 'translateImage'", ImageView.class);
        target.emailContactButton = finder.findRequiredViewAsType(source, R.id.options_email_button,
                "field 'emailContactButton'", Button.class);
        target.privacyPolicyButton = finder.findRequiredViewAsType(source, R.id.options_privacypolicy_button,
                "field 'privacyPolicyButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is cleared here. A view added above needs a matching
        // null here, or the activity keeps it after unbinding.
        target.optionsLoadsave = null;
        target.analyticsCheckbox = null;
        target.versionText = null;
        target.languageSpinner = null;
        target.currencySpinner = null;
        target.adPrefsButton = null;
        target.ackowledgementButton = null;
        target.translateImage = null;
        target.emailContactButton = null;
        target.privacyPolicyButton = null;

        this.target = null;
    }
}
