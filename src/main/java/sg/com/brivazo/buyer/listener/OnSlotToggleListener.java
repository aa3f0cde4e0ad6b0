package sg.com.brivazo.buyer.listener;

public interface OnSlotToggleListener {

    /**
     * Reports the tapped package row's position, its package id and the selection it asks for.
     */
    void onPackageToggled(int position, int packageId, boolean selected);
}
