// Stand-in for Android's geocoder lookup by name, which Robolectric does not serve: a Robolectric
// shadow of android.location.Geocoder answering from stub-places.txt, the places whose name holds the text.
package stubs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowPlaceGeocoder {
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        List<Address> found = new ArrayList<>();
        for (String[] row : StubApiServer.rows()) {
            if (found.size() < maxResults && !row[1].isEmpty()
                    && row[1].toLowerCase(Locale.ROOT).contains(locationName.toLowerCase(Locale.ROOT))) {
                double[] point = StubApiServer.point(row[2]);
                Address address = new Address(Locale.getDefault());
                address.setFeatureName(row[1]);
                address.setLatitude(point[0]);
                address.setLongitude(point[1]);
                found.add(address);
            }
        }
        return found;
    }
}
