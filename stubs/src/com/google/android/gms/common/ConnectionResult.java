// Stand-in for the Play services connection result: only a type here.
package com.google.android.gms.common;

public class ConnectionResult {
}
