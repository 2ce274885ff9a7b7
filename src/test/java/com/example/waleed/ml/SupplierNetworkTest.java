package com.example.waleed.ml;

import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.waleed.ml.dal.specialityDAL;
import com.example.waleed.ml.entities.area;
import com.example.waleed.ml.entities.beneficiary;
import com.example.waleed.ml.entities.governorate;
import com.example.waleed.ml.entities.speciality;
import com.example.waleed.ml.entities.supplierNetwork;
import com.example.waleed.ml.entities.supplierType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupplierNetworkTest {

    /**
     * Started fresh for each test; a test that stops it itself sets this to null so stopServer
     * does not stop it a second time.
     */
    StandInServer server;
    beneficiary ben;

    @Before
    public void logIn() throws Exception {
        server = StandIn.start();
        // The server is started first, so it is already listening when Login is pressed.
        ben = StandIn.ben("1001", "12", "5", "1980");
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    /**
     * Picks the shown text by the item's class; any item that is none of the four filter types is
     * cast to supplierNetwork, so an adapter holding other items throws ClassCastException.
     */
    static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            names.add(o instanceof governorate ? ((governorate) o).getEnglishName()
                    : o instanceof area ? ((area) o).getEnglishName()
                    : o instanceof supplierType ? ((supplierType) o).getTypeEn()
                    : o instanceof speciality ? ((speciality) o).getSpeciality()
                    : ((supplierNetwork) o).getName());
        }
        return names;
    }

    /**
     * The spinner is measured and laid out because an AdapterView passes a new selection to its
     * listener only after layout; idling the main looper then runs that posted callback before the
     * test goes on.
     */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.measure(0, 0);
        spinner.layout(0, 0, 100, 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void governorateFiltersAreasTypesAndSpecialities() {
        SupplierNetwork form = Robolectric.buildActivity(SupplierNetwork.class,
                new Intent().putExtra("ben", ben)).setup().get();
        Spinner gov = (Spinner) form.findViewById(R.id.spnGov);
        Spinner type = (Spinner) form.findViewById(R.id.spnType);
        Spinner spec = (Spinner) form.findViewById(R.id.spnSpeciality);
        // Position 0 of each spinner is a header row, so real entries start at 1; the speciality
        // spinner starts with the header plus five specialities.
        assertEquals(Arrays.asList("Select Governorate", "Cairo", "Giza", "Alexandria"), names(gov.getAdapter()));
        assertEquals(Arrays.asList("Select Type", "Hospital", "Laboratory", "Pharmacy", "Clinic"), names(type.getAdapter()));
        assertEquals(6, spec.getAdapter().getCount());

        // Position 1 is Cairo: the areas narrow to Cairo's, and Pharmacy drops out of the types.
        select(gov, 1);
        assertEquals(Arrays.asList("Select Area", "Nasr City", "Maadi"),
                names(((Spinner) form.findViewById(R.id.spnArea)).getAdapter()));
        assertEquals(Arrays.asList("Select Type", "Hospital", "Laboratory", "Clinic"), names(type.getAdapter()));

        // Position 3 is Alexandria, which leaves one area, one type and one speciality under each
        // header.
        select(gov, 3);
        assertEquals(Arrays.asList("Select Area", "Smouha"),
                names(((Spinner) form.findViewById(R.id.spnArea)).getAdapter()));
        assertEquals(Arrays.asList("Select Type", "Laboratory"), names(type.getAdapter()));
        assertEquals(Arrays.asList("إختر التخصص", "Internal Medicine"), names(spec.getAdapter()));
    }

    @Test
    public void allSpecialitiesMatchTheSpinnerList() {
        // Each call builds its own DAL; the combo list must be the plain list with one header row
        // in front, so the two are compared item by item from index 1 of the combo list.
        speciality[] all = new specialityDAL(RuntimeEnvironment.getApplication(), 1, null).getAllSpecialities();
        speciality[] listed = new specialityDAL(RuntimeEnvironment.getApplication(), 1, null).getAllSpecialitiesComboHeader();
        assertEquals(listed.length - 1, all.length);
        for (int i = 0; i < all.length; i++) {
            assertEquals(listed[i + 1].getId(), all[i].getId());
            assertEquals(listed[i + 1].getSpeciality(), all[i].getSpeciality());
        }
    }

    @Test
    public void lostServerLeavesFiltersUnsetAndListEmpty() {
        SupplierNetwork form = Robolectric.buildActivity(SupplierNetwork.class,
                new Intent().putExtra("ben", ben)).setup().get();
        // The form was loaded while the server was up, so choosing position 1 after stopping it
        // still sends govID 1.
        server.stop();
        server = null;
        select((Spinner) form.findViewById(R.id.spnGov), 1);
        form.findViewById(R.id.btnGetProviders).performClick();
        assertEquals(1, shadowOf(form).getNextStartedActivity().getIntExtra("govID", -1));

        // A form built with the server already down has no filter lists to choose from, so every
        // filter id goes out as 0, and the list screen then leaves its ListView with no adapter.
        SupplierNetwork offline = Robolectric.buildActivity(SupplierNetwork.class,
                new Intent().putExtra("ben", ben)).setup().get();
        offline.findViewById(R.id.btnGetProviders).performClick();
        Intent next = shadowOf(offline).getNextStartedActivity();
        // The extra's name is the assertion message, so a failure names the filter.
        for (String filter : new String[] {"govID", "typeID", "specialityID"})
            assertEquals(filter, 0, next.getIntExtra(filter, -1));
        SupplierNetworkList list = Robolectric.buildActivity(SupplierNetworkList.class, next).setup().get();
        assertNull(((ListView) list.findViewById(R.id.supplierList)).getAdapter());
    }

    @Test
    public void getProvidersSendsChosenIds() {
        SupplierNetwork form = Robolectric.buildActivity(SupplierNetwork.class,
                new Intent().putExtra("ben", ben)).setup().get();
        // Position 2 is Giza; area position 1 must give areaID 3, which shows the ids sent are the
        // items' ids and not their positions; the type is never chosen, so it goes as 0.
        select((Spinner) form.findViewById(R.id.spnGov), 2);
        select((Spinner) form.findViewById(R.id.spnArea), 1);
        select((Spinner) form.findViewById(R.id.spnSpeciality), 2);
        ((EditText) form.findViewById(R.id.txtSupplierName)).setText("Hosp");
        form.findViewById(R.id.btnGetProviders).performClick();

        Intent list = shadowOf(form).getNextStartedActivity();
        assertEquals(SupplierNetworkList.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("govID", -1));
        assertEquals(3, list.getIntExtra("areaID", -1));
        assertEquals(0, list.getIntExtra("typeID", -1));
        assertEquals(2, list.getIntExtra("specialityID", -1));
        assertEquals("Hosp", list.getStringExtra("supplierName"));
        assertEquals(ben.getId(), ((beneficiary) list.getSerializableExtra("ben")).getId());
    }

    @Test
    public void listPagesThroughProviders() {
        SupplierNetworkList list = Robolectric.buildActivity(SupplierNetworkList.class,
                new Intent().putExtra("ben", ben).putExtra("supplierName", "")).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.supplierList);
        // Each row gives the button's id name, the expected first provider and the expected row
        // count. Previous on the first page stays put; three Next presses show 10, 10 and 5 rows,
        // so 25 providers in all, and a fourth Next wraps back to the first page.
        String[][] pages = {{"btnPrevious", "Nile Hospital", "10"}, {"btnNext", "Nasr City Dental Center", "10"},
                {"btnNext", "Smouha Lab Center", "5"}, {"btnNext", "Nile Hospital", "10"},
                {"btnNext", "Nasr City Dental Center", "10"}, {"btnFirst", "Nile Hospital", "10"}};
        assertEquals("Nile Hospital", names(rows.getAdapter()).get(0));
        for (String[] page : pages) {
            // Buttons are looked up by resource name at run time, so a table row only needs the
            // name, and a failure is labelled with it.
            list.findViewById(list.getResources().getIdentifier(page[0], "id", list.getPackageName())).performClick();
            assertEquals(page[0], page[1], names(rows.getAdapter()).get(0));
            assertEquals(page[0], Integer.parseInt(page[2]), rows.getAdapter().getCount());
        }
    }

    @Test
    public void filteredRowOpensProviderDetails() {
        // govID 2 with the lower-case text "hosp" must give four hospitals, so the name filter
        // ignores case.
        SupplierNetworkList list = Robolectric.buildActivity(SupplierNetworkList.class, new Intent()
                .putExtra("ben", ben).putExtra("govID", 2).putExtra("supplierName", "hosp")).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.supplierList);
        assertEquals(Arrays.asList("Dokki Hospital", "Haram Orthopedic Hospital", "Giza Kids Hospital",
                "Dokki Heart Hospital"), names(rows.getAdapter()));
        // The row view comes straight from the adapter's getView, so the speciality label is
        // checked without laying the list out.
        assertEquals("Pediatrics", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.lblDet))
                .getText().toString());

        // Clicks position 1 with row id 1, yet the started intent must carry id 16, so details get
        // the provider's own id and not the row's position or id.
        rows.performItemClick(null, 1, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        supplierData details = Robolectric.buildActivity(supplierData.class, next).setup().get();
        int[] fields = {R.id.lblNameVal, R.id.lblTypeVal, R.id.lblGovVal, R.id.lblAreaVal, R.id.lblAddressVal,
                R.id.lblTelVal, R.id.lblSpecialityVal};
        String[] values = {"Haram Orthopedic Hospital", "Hospital", "Giza", "Haram", "77 Haram St.", "0233700016",
                "Orthopedics"};
        for (int i = 0; i < fields.length; i++)
            assertEquals(values[i], ((TextView) details.findViewById(fields[i])).getText().toString());
        assertEquals(16, next.getIntExtra("id", -1));
    }

    /**
     * Opens the details screen directly with the two extras it reads, skipping the list.
     */
    supplierData details(int supplierID) {
        return Robolectric.buildActivity(supplierData.class,
                new Intent().putExtra("ben", ben).putExtra("id", supplierID)).setup().get();
    }

    @Test
    public void ratingIsSavedPerProvider() {
        // A rating is stored per provider: provider 1 starts at 0, and after 4 is submitted a
        // freshly built details screen for provider 1 shows 4 while provider 2 still shows 0.
        supplierData first = details(1);
        RatingBar bar = (RatingBar) first.findViewById(R.id.ratingBar);
        assertEquals(0f, bar.getRating(), 0);
        bar.setRating(4);
        first.findViewById(R.id.btnSubmitRating).performClick();
        assertEquals("Rating saved", ShadowToast.getTextOfLatestToast());

        assertEquals(4f, ((RatingBar) details(1).findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals(0f, ((RatingBar) details(2).findViewById(R.id.ratingBar)).getRating(), 0);

        // With the server gone, the same submit must show the unavailable toast in place of
        // "Rating saved".
        server.stop();
        server = null;
        first.findViewById(R.id.btnSubmitRating).performClick();
        assertEquals("System is not available, plz try again later", ShadowToast.getTextOfLatestToast());
    }
}
