/*
 * Gives a list of Service its own type, which ServiceListAdapter returns.
 */
package com.fenvovel.sdk.model.content;

import java.util.ArrayList;

public class ServiceList extends ArrayList<Service> {
}
