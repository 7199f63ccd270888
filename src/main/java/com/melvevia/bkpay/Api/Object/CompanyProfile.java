package com.melvevia.bkpay.Api.Object;

/**
 * The company's contact details; numbers are comma separated.
 */
public class CompanyProfile {
    String name;
    /**
     * Split on commas to get each number; it is null when absent.
     */
    String customerWhatsAppNos;

    public String getName() {
        return name;
    }

    public String getCustomerWhatsAppNos() {
        return customerWhatsAppNos;
    }
}
