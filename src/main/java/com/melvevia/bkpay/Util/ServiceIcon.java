package com.melvevia.bkpay.Util;

import com.melvevia.bkpay.R;

/**
 * The icon of a service type, for tiles and operators that have no image of their own.
 */
public enum ServiceIcon {
    INSTANCE;

    /**
     * Unlisted operator types, including zero and negatives, fall to the generic icon. Several
     * types share one icon.
     */
    public int serviceIcon(int opType, boolean isOutline) {
        switch (opType) {
            case 1:
            case 2:
            case 3:
                return R.drawable.ic_service_recharge;
            case 14:
            case 22:
            case 44:
                return R.drawable.ic_service_money;
            case 87:
                return R.drawable.ic_service_fastag;
            default:
                return R.drawable.ic_service_other;
        }
    }
}
