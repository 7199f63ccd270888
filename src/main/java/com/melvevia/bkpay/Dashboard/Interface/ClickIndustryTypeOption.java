package com.melvevia.bkpay.Dashboard.Interface;

import com.melvevia.bkpay.Api.Object.IndustryWiseOpType;

/**
 * Taps on an industry-wise service tile: the tile, its industry (type), its title and colour, or a
 * request to upgrade the package for a service that is not active.
 */
public interface ClickIndustryTypeOption {
    void onClick(IndustryWiseOpType item, String type, String title, String color);

    /**
     * In the tile adapters, opTypeId gets the tile's service ID and fromAdditionalService its
     * additional-service flag.
     */
    void onPackageUpgradeClick(boolean fromAdditionalService, int opTypeId);
}
