package eu.galdarex.bgrouplibrary.fragments;

import android.os.Bundle;
import android.widget.EditText;

import app.ui.common.ValidationConstants;
import app.ui.support.GenderPreferences;
import app.ui2.SalutationAdapter;

import com.calvitro.mobile.lib.http.utils.AppUtils;

import eu.galdarex.bgrouplibrary.data.Gender;
import eu.galdarex.bgrouplibrary.data.GenderData;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Class used for having some common features among fragments
 */
public class CommonFragment extends MasterFragment {
   protected SalutationAdapter formOfAddressSpinnerAdapter;

   /**
    * Used to get the genders of the given data as a list, or an empty list if there is no data
    */
   public static List<Gender> getGenders(GenderData genderData) {
      // Arrays.asList returns a fixed-size list backed by the array, so callers must not add or
      // remove elements. Only the null case returns a growable list.
      if (genderData != null) {
         Gender[] genders = genderData.getGenders();
         return Arrays.asList(genders);
      }
      return new ArrayList<>();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      GenderData genderData = GenderPreferences.getGender();
      List<Gender> genders = getGenders(genderData);
      // Built in onCreate, so the adapter exists before any view uses it. It receives both the
      // salutations mapped from the genders and the genders themselves.
      formOfAddressSpinnerAdapter = new SalutationAdapter(getContext(), AppUtils.mapToSalutations(genders), genders);
   }

   /**
    * Used to validate email address
    */
   public boolean validateEmailAddress(EditText email) {
      // matches() requires the whole text to match the pattern, not just part of it. The error is
      // set on the field only when the check fails.
      Matcher emailMatcher = ValidationConstants.emailPattern.matcher(email.getText());
      boolean emailMatches = emailMatcher.matches();
      if (!emailMatches) {
         String errorUsernameText = LocalizationManager.getText("login_error_username").toString();
         email.setError(errorUsernameText);
      }
      return emailMatches;
   }
}
