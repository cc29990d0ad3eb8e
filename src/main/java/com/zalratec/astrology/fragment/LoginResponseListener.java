/*
 * Handles the login reply. The body is parsed as JSON, and a Result of "1" or "3" counts as signed
 * in: the address and email are saved, a success message is shown, the fragment is replaced by
 * ShippingAddressFragment with the same arguments, the logged-in flag is set and two analytics
 * events are logged. Any other Result, an empty body or a parse failure leaves the login screen as
 * it is. The progress dialog is dismissed in every case.
 */
package com.zalratec.astrology.fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONObject;

final class LoginResponseListener implements com.android.volley.Response.Listener{

    final EmailLoginFragment emailFragment;

    LoginResponseListener(EmailLoginFragment emailLoginFragment) {
        emailFragment = emailLoginFragment;
    }

    @Override
    public void onResponse(Object jsonResponse) {
        // LoginRequest is a StringRequest, so the response arrives as a String.
        String jObj = (String) jsonResponse;

        if ((jObj != null) && (!jObj.isEmpty())) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jObj);
                String result = jsonObject.getString("Result");
                // getJSONObject throws when "FullAddress" is missing, even for an unsuccessful
                // Result. The catch below then skips navigation.
                JSONObject fulladdress=jsonObject.getJSONObject("FullAddress");
                if (result.equalsIgnoreCase("1") || result.equalsIgnoreCase("3")) {
                    AppUtils.saveAddress(emailFragment.getActivity(),fulladdress.toString());
                    // The email saved here is the field's current trimmed text, not the text
                    // captured when the request was sent.
                    AppUtils.saveEmail(emailFragment.getActivity(),emailFragment.emailField.getText().toString().trim());          //Saved Email information
                    MessageDialog msgDlg = new MessageDialog(emailFragment.getActivity(),emailFragment.getActivity().getLayoutInflater(),emailFragment.getActivity(),emailFragment.typeface);
                    msgDlg.showMessage(emailFragment.requireContext().getResources().getString(R.string.sign_in_success));
                    ShippingAddressFragment shippingAddressFragment = new ShippingAddressFragment();
                    // Product and item number are written back under the same keys that
                    // onCreateView read. When skipArgs is true, the bundle is passed on unchanged.
                    if (emailFragment.fragmentArgs != null && ! emailFragment.skipArgs) {
                        emailFragment.fragmentArgs.putSerializable("key",  emailFragment.user);
                        emailFragment.fragmentArgs.putInt("ItemNo",  emailFragment.itemNumber);
                    }
                    shippingAddressFragment.setArguments(emailFragment.fragmentArgs);
                    // Add the fragment
                    emailFragment.fragmentTransaction = emailFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    // With no back stack entry, pressing back does not return to the login screen.
                    emailFragment.fragmentTransaction.disallowAddToBackStack();
                    emailFragment.fragmentTransaction.replace(emailFragment.frameLayoutId, shippingAddressFragment, null).commit();
                    AppUtils.setLoggedIn(emailFragment.getActivity(),true);
                    // When a product is present, its productName becomes the value logged with the
                    // login events.
                    if(emailFragment.user != null) {
                        emailFragment.email = emailFragment.user.productName;
                    }
                    AppUtils.logEvent(AppConstants.ASTROSHOP_LOGIN_EVENT, emailFragment.email);
                    AppUtils.logEventWithLabel("astroshop_login_"+emailFragment.email, AppConstants.ASTROSHOP_LOGIN_LABEL);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        emailFragment.progressDialog.dismiss();
    }
}
