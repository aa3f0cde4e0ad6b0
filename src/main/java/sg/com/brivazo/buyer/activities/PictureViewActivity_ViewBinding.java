/*
 * Binds the image view into a PictureViewActivity and sends debounced clicks on the close icon to
 * ivCloseClicked, which takes no argument. unbind nulls the field, removes the listener and throws
 * on a second call.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AdjustableImageView;

public class PictureViewActivity_ViewBinding implements Unbinder {
  private PictureViewActivity target;

  /**
   * Kept only so unbind can detach the click listener; the close icon has no field on the
   * activity.
   */
  private View viewIvClose;

  public PictureViewActivity_ViewBinding(final PictureViewActivity target, View source) {
    this.target = target;
    target.adjustableImageView = Utils.findRequiredViewAsType(source, R.id.adjustable_image_view, "field 'adjustableImageView'", AdjustableImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'ivCloseClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PictureViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adjustableImageView = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
