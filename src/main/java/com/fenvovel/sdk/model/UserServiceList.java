/*
 * An ArrayList subclass that fixes the element type to UserService, so Gson can parse a JSON array
 * into it from the class alone.
 */
package com.fenvovel.sdk.model;

import java.util.ArrayList;

public class UserServiceList extends ArrayList<UserService> {
}
