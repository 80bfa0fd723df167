/*
 * Displays a static information screen with two titled sections, filling its title and text views
 * from one of two string sets picked by the integer "info_type" argument. The close button pops
 * the back stack through the navigation controller, and createArguments builds the argument bundle
 * for callers.
 */
package dk.lorbelio.p2p.ui.recurring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.LegacyFragment;

public class RpInfoFragment extends LegacyFragment {

  /**
   * requireArguments throws if the fragment was created without a bundle; a bundle that lacks the
   * key yields 0, which matches no case in onCreateView.
   */
  private int getInfoType() {
    Bundle args = requireArguments();
    return args.getInt("info_type");
  }

  /**
   * Returns to the previous destination; the clicked view is not used.
   */
  private void onCloseClicked(View view) {
    FragmentKt.findNavController(this).navigateUp();
  }

  /**
   * Always selects set 1, so the mpr_info_* strings are the ones shown.
   */
  public static Bundle createArguments() {
    Bundle arguments = new Bundle();
    arguments.putInt("info_type", 1);
    return arguments;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View fragmentLayout =
        inflater.inflate(R.layout.fragment_rp_generic_info, container, false);

    fragmentLayout.findViewById(R.id.b_close).setOnClickListener(v -> onCloseClicked(v));

    TextView title1 = (TextView) fragmentLayout.findViewById(R.id.tv_title_1);
    TextView text1 = (TextView) fragmentLayout.findViewById(R.id.tv_text_1_1);

    TextView title2 = (TextView) fragmentLayout.findViewById(R.id.tv_title_2);
    TextView text2_1 = (TextView) fragmentLayout.findViewById(R.id.tv_text_2_1);
    TextView text2_2 = (TextView) fragmentLayout.findViewById(R.id.tv_text_2_2);
    TextView text2_3 = (TextView) fragmentLayout.findViewById(R.id.tv_text_2_3);
    TextView text2_4 = (TextView) fragmentLayout.findViewById(R.id.tv_text_2_4);


    // Any other value, such as 0 from a missing key, leaves every view with whatever text the
    // layout itself defines.
    switch(getInfoType()){
      case 1 :{
        title1.setText(R.string.mpr_info_title_1);
        text1.setText(R.string.mpr_info_text_1);

        title2.setText(R.string.mpr_info_title_2);
        text2_1.setText(R.string.mpr_info_text_2_1);
        text2_2.setText(R.string.mpr_info_text_2_2);
        text2_3.setText(R.string.mpr_info_text_2_3);
        text2_4.setText(R.string.mpr_info_text_2_4);
        break;
      }

      case 2:{
        title1.setText(R.string.mpr_existing_info_title_1);
        text1.setText(R.string.mpr_existing_info_text_1);

        title2.setText(R.string.mpr_existing_info_title_2);
        text2_1.setText(R.string.mpr_existing_info_text_2_1);
        text2_2.setText(R.string.mpr_existing_info_text_2_2);
        text2_3.setText(R.string.mpr_existing_info_text_2_3);
        text2_4.setText(R.string.mpr_existing_info_text_2_4);
        break;
      }
    }

    return fragmentLayout;
  }
}
