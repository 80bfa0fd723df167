/*
 * Declares the AndroidInjector that injects members into a CropImageActivity instance.
 */
package dk.lorbelio.p2p;

import com.soundcloud.android.crop.CropImageActivity;
import dagger.android.AndroidInjector;

public interface CropImageActivityInjector extends AndroidInjector<CropImageActivity> {


}
