/*
 * Gives field access to a product-info layout rooted in a ConstraintLayout: two full-screen images
 * and six text views, all final and assigned once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProductInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView fullScreenImage;
    public final ImageView fullScreenBarImage;
    public final TextView chooseHomeText;
    public final TextView productNameText;
    public final TextView deletedProductText;
    public final TextView timeLabelText;
    public final TextView todayOpenText;
    public final TextView typeText;

    /**
     * The arguments are taken purely by position, so their order must match the fields. The images
     * come first as imv_full_screen_view then bar_full_screen, followed by the texts
     * rb_choose_home, tv_product_name, tv_deleted_product, time_label, tv_today_open and
     * tab_expr_type.
     */
    public ProductInfoBinding(ConstraintLayout container_with_frame, ImageView imv_full_screen_view, ImageView bar_full_screen, TextView rb_choose_home, TextView tv_product_name, TextView tv_deleted_product, TextView time_label, TextView tv_today_open, TextView tab_expr_type) {
        this.rootView = container_with_frame;
        this.fullScreenImage = imv_full_screen_view;
        this.fullScreenBarImage = bar_full_screen;
        this.chooseHomeText = rb_choose_home;
        this.productNameText = tv_product_name;
        this.deletedProductText = tv_deleted_product;
        this.timeLabelText = time_label;
        this.todayOpenText = tv_today_open;
        this.typeText = tab_expr_type;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
