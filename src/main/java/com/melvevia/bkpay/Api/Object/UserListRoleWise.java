/*
 * Gson model of one role's users; roleID and roleName are filled from the JSON, but only the list
 * has a getter.
 */
package com.melvevia.bkpay.Api.Object;

import java.util.ArrayList;

/**
 * The users of one role.
 */
public class UserListRoleWise {
    private int roleID;
    private String roleName;
    private ArrayList<UserList> userList;

    public ArrayList<UserList> getUserList() {
        return userList;
    }
}
