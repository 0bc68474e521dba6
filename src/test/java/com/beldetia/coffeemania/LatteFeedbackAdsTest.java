/*
 * Tests the paid latte-art section, the billing state behind it, the ad banners and the feedback
 * mail, driving the app through the Screens helpers. Paid state lives in the static
 * MainActivity.purchased, which unpaid() clears after every test. Tests that buy swap
 * MainActivity.billingProcessor for a RecordingProcessor, which logs purchase requests and reports
 * ownership as told. Banner and feedback checks read the views and intents that the started
 * screens leave behind.
 */
package com.beldetia.coffeemania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.beldetia.coffeemania.activities.FeedbackActivity;
import com.beldetia.coffeemania.activities.LatteListActivity;
import com.beldetia.coffeemania.activities.LatteViewActivity;
import com.beldetia.coffeemania.activities.MainActivity;
import com.beldetia.homerepair.MainBillingHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 13, 16 and 17: latte art behind the purchase, feedback and the ad banners. */
@RunWith(RobolectricTestRunner.class)
public class LatteFeedbackAdsTest {

    /** The test's own processor: records purchase requests and answers what the test says. */
    static final class RecordingProcessor extends BillingProcessor {
        /**
         * Each product id passed to purchase, in call order; an empty list proves no request
         * reached the processor.
         */
        final List<String> purchases = new ArrayList<>();
        /**
         * Set by a test to make isPurchased report the latte product as owned.
         */
        boolean owned;

        RecordingProcessor() {
            // The superclass constructor shown keeps none of its arguments, so an empty key and a
            // null handler are enough.
            super(RuntimeEnvironment.getApplication(), "", null);
        }

        @Override
        public boolean purchase(String productId) {
            purchases.add(productId);
            // Answers false like the base class, so the app sees a request that bought nothing and
            // purchased must stay false.
            return false;
        }

        @Override
        public boolean isPurchased(String productId) {
            // True only when owned is set and the id is exactly the latte product, so the handler
            // test proves the app asks about that product.
            return owned && productId.equals("latte.item");
        }
    }

    /**
     * purchased is static and shared by every test in the process; without this reset a paid test
     * would leak into the next one.
     */
    @After
    public void unpaid() {
        MainActivity.purchased = false;
    }

    private static AlertDialog buyDialog(MainActivity main) {
        // Cleared first so that getLatestDialog returns the dialog this click opened, not a launch
        // prompt.
        ShadowDialog.reset();
        main.onClick(main.findViewById(R.id.latte));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title check makes sure the latest dialog really is the buy offer.
        assertEquals("Latte art", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the main looper's queued tasks so the click's effects (dismiss, toast, purchase
        // request) have happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidLatteOffersToBuyAndBuyingAsksTheProcessorButStaysUnpaid() {
        MainActivity main = Screens.launch();
        // The negative button only closes the offer; no screen is started.
        press(buyDialog(main), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        RecordingProcessor processor = new RecordingProcessor();
        MainActivity.billingProcessor = processor;
        // With the recording processor in place, the positive button sends one request for the
        // latte product, but nothing is owned afterwards, so no grid opens.
        press(buyDialog(main), AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("latte.item"), processor.purchases);
        assertFalse(MainActivity.purchased);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withFreedomInstalledBuyingOnlyWarns() {
        PackageInfo freedom = new PackageInfo();
        // Installing a package with this name before the launch makes the buy button show a toast
        // instead of calling the processor.
        freedom.packageName = "cc.madkite.freedom";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(freedom);
        MainActivity main = Screens.launch();
        RecordingProcessor processor = new RecordingProcessor();
        MainActivity.billingProcessor = processor;

        press(buyDialog(main), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Please, remove \"Freedom\" app!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), processor.purchases);
    }

    @Test
    public void paidLatteOpensTheGridAndATitledPage() {
        MainActivity main = Screens.launch();
        // Set after the launch but before the tap, so the tap opens the list instead of the buy
        // offer.
        MainActivity.purchased = true;
        Activity latte = Screens.tap(main, R.id.latte);
        assertTrue(latte instanceof LatteListActivity);
        GridView grid = latte.findViewById(R.id.grid);
        assertEquals(4, grid.getAdapter().getCount());

        // Clicks position 1; the page takes title index 1 and loads file 2.html, so page files are
        // numbered from position plus one.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Activity page = Screens.follow(latte);
        assertTrue(page instanceof LatteViewActivity);
        assertFalse(page.isFinishing());
        assertEquals(latte.getResources().getStringArray(R.array.latte_titles)[1], page.getActionBar().getTitle());
        assertEquals("file:///android_asset/content/latte/en/2.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void lattePageClosesWhileUnpaid() {
        // purchased is false here (cleared by unpaid), so the page finishes itself during setup
        // even with a valid pageId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LatteViewActivity.class).putExtra("pageId", 1);
        assertTrue(Robolectric.buildActivity(LatteViewActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void billingHandlerKeepsPurchasedEqualToTheProcessor() {
        MainActivity main = Screens.launch();
        MainBillingHandler handler = new MainBillingHandler(main);
        MainActivity.purchased = true;
        // Restoring history overwrites purchased from the processor: the preset true becomes
        // false.
        handler.onPurchaseHistoryRestored();
        assertFalse(MainActivity.purchased);

        RecordingProcessor processor = new RecordingProcessor();
        processor.owned = true;
        MainActivity.billingProcessor = processor;
        // Once the processor reports ownership, a purchase event sets purchased true.
        handler.onProductPurchased("latte.item");
        assertTrue(MainActivity.purchased);
    }

    private static int banners(Activity activity) {
        // Counts the children of the ads container; one child is one banner.
        return ((ViewGroup) activity.findViewById(R.id.ads)).getChildCount();
    }

    @Test
    public void listSearchAndRecipeScreensShowABannerOnlyWhileUnpaid() {
        Activity recipe = Screens.openRecipe(R.id.recipes, 0, 0);
        MainActivity main = Screens.launch();
        Screens.select(main, R.id.menu_search);
        Activity search = Screens.follow(main);
        Activity list = Screens.tap(main, R.id.recipes);
        // Unpaid, each of the three screens holds exactly one banner.
        assertEquals(List.of(1, 1, 1), List.of(banners(recipe), banners(search), banners(list)));

        // Banners are decided when a screen is created, so the screens are reopened after the flag
        // is set.
        MainActivity.purchased = true;
        Screens.select(main, R.id.menu_search);
        search = Screens.follow(main);
        list = Screens.tap(main, R.id.recipes);
        recipe = Screens.tapRow(Screens.tapRow(list, 0), 0);
        for (Activity screen : List.of(recipe, search, list)) {
            // Paid screens have no ads container at all, so the lookup returns null rather than an
            // empty group.
            assertNull(screen.findViewById(R.id.ads));
        }
    }

    private static Intent sentMail(Activity feedback) {
        // The feedback screen starts a chooser; the mail intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        return mail;
    }

    @Test
    public void feedbackSendsTheTextWithDeviceLinesToTheAppAddress() {
        Activity recipe = Screens.openRecipe(R.id.recipes, 0, 0);
        Screens.select(recipe, R.id.menu_feedback);
        Activity feedback = Screens.follow(recipe);
        assertTrue(feedback instanceof FeedbackActivity);
        ((EditText) feedback.findViewById(R.id.emailtext)).setText("Great recipes");
        feedback.findViewById(R.id.btn_emailsend).performClick();

        Intent mail = sentMail(feedback);
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject is the app name followed by its version.
        assertEquals("Coffeemania 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is the typed text, a "--- " separator line, then device lines including the API
        // level, ending with type 0 for an unpaid copy.
        assertTrue(text, text.startsWith("Great recipes\n--- \n") && text.contains("\nAPI: ") && text.endsWith("\ntype: 0"));
    }

    @Test
    public void feedbackMenuSendMarksAPaidCopy() {
        MainActivity.purchased = true;
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Screens.select(feedback, R.id.send_mail);
        // The screen is started directly, and its send_mail menu item builds the same mail; paid,
        // the last line reads type 1.
        assertTrue(sentMail(feedback).getStringExtra(Intent.EXTRA_TEXT).endsWith("\ntype: 1"));
    }
}
