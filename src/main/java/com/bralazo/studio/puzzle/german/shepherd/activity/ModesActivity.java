/*
 * Start menu. It picks up to four promoted apps from the app_packages array that are neither this
 * app nor already installed, shows their icons and, when allowed, a random banner, and opens the
 * store for an app when it is tapped. It also starts the consent flow: it derives the publisher id
 * from the banner ad unit id and requests a consent update, and checkConsent decides whether the
 * consent form and the ads settings button appear. The difficulty buttons all lead to play, which
 * starts ImageSelectorActivity with the chosen mode.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.MobileAds;
import com.bralazo.studio.puzzle.german.shepherd.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import app.ads.AdManager;
import app.image.ImageLoader;

public class ModesActivity extends Activity {

    public enum Difficulty {
        Easy,
        Medium,
        Hard,
        XHard,
        XXHard,
        XXXHard
    }

    private ImageView otherApp1Image;
    private ImageView otherApp2Image;
    private ImageView otherApp3Image;
    private ImageView otherApp4Image;
    private Button adsSettingsButton;

    /**
     * Holds the whole resource array at first, then only the randomly chosen apps that are not
     * installed; the click listeners and the banner index into this array.
     */
    String[] otherAppPackages;
    private ImageView bannerView;

    private Difficulty mode = Difficulty.Easy;

    /**
     * Never changed in this class, so play always sends imageNum 0.
     */
    private int selectedImage = 0;
    ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modes);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000", null);

        otherAppPackages = getResources().getStringArray(R.array.app_packages);
        ArrayList<String> relevantPackages = new ArrayList<>();

        // Collect the other apps that are not installed yet
        boolean isAppInstalled;
        boolean potentiallyIsRelevant;
        String thisPackage = getApplicationContext().getPackageName();
        for (int i = 0; i < otherAppPackages.length; i++)
        {
            // This app's own package is skipped so it never promotes itself.
            potentiallyIsRelevant = !otherAppPackages[i].equals(thisPackage);
            if (potentiallyIsRelevant)
            {
                isAppInstalled = true;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, and
                    // that exception is the not-installed signal.
                    this.getPackageManager().getPackageInfo(otherAppPackages[i], PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    isAppInstalled = false;
                }
                if (!isAppInstalled)
                {
                    relevantPackages.add(otherAppPackages[i]);
                }
            }
        }

        // Pick up to four of them in random order
        int maxApps = Math.min(4, relevantPackages.size());
        // Sized to at most four. With six candidates, four distinct packages are drawn. With two,
        // the array has length two and setOtherAppImage hides slots 2 and 3.
        otherAppPackages = new String[maxApps];
        for (int i = 0; i < otherAppPackages.length && !relevantPackages.isEmpty(); i++)
        {
            int rndApp = new Random().nextInt(relevantPackages.size());
            otherAppPackages[i] = relevantPackages.get(rndApp);
            // Removing the drawn entry keeps later draws distinct.
            relevantPackages.remove(rndApp);
        }

        LinearLayout otherAppsLayout = findViewById(R.id.linearLayoutOtherApps);
        TextView otherAppsText = findViewById(R.id.textViewOtherApps);

        otherApp1Image = findViewById(R.id.imageViewApp1Image);
        otherApp2Image = findViewById(R.id.imageViewApp2Image);
        otherApp3Image = findViewById(R.id.imageViewApp3Image);
        otherApp4Image = findViewById(R.id.imageViewApp4Image);
        ImageView plusButton = findViewById(R.id.imageViewPlusImage);

        adsSettingsButton = findViewById(R.id.btnAdsSettings);
        bannerView = findViewById(R.id.adViewBannerC);

        // Must run after the other-app array and bannerView are set, since it uses both.
        showRandomOtherApp();

        setOtherAppClick(otherApp1Image, 0);
        setOtherAppClick(otherApp2Image, 1);
        setOtherAppClick(otherApp3Image, 2);
        setOtherAppClick(otherApp4Image, 3);

        setOtherAppImage(otherApp1Image, 0);
        setOtherAppImage(otherApp2Image, 1);
        setOtherAppImage(otherApp3Image, 2);
        setOtherAppImage(otherApp4Image, 3);

        // GDPR

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String testDeviceId = getResources().getString(R.string.test_device);

        // Unless test_device is the string -1, this device is registered as a consent test device
        // and forced to appear to be inside the EEA.
        if (!"-1".equals(testDeviceId)) {
            ConsentInformation.getInstance(this)
                    .addTestDevice(testDeviceId);
            ConsentInformation.getInstance(this)
                    .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        }

        // The publisher id is the "pub-..." part of the ad unit id, up to the first '/'
        String publisherId = getResources().getString(R.string.admob_banner_id);
        // The id must contain pub- and, after it, a slash: ca-app-pub-123/456 yields pub-123. A
        // missing slash makes indexOf return -1, and substring throws.
        publisherId = "pub-" + publisherId.substring(publisherId.indexOf("pub-") + 4, publisherId.indexOf('/'));
        String[] publisherIds = {publisherId};
        // The answer is delivered later to ConsentUpdateListener.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on each resume, including right after onCreate, so the banner may show a
        // different app after returning.
        showRandomOtherApp();
    }

    public void openPlayStoreForOtherApps(View view) {
        String publisherName = getResources().getString(R.string.publisher_name);
        try {
            // The market scheme opens the store app; if no activity handles it, the web developer
            // page opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisherName)));
        } catch (ActivityNotFoundException exception) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + publisherName)));
        }
    }

    /*
     * Opens the image selector for the chosen difficulty.
     */
    public void play(View view) {
        // An id outside these cases leaves mode at its previous value, which starts as Easy.
        switch (view.getId())
        {
            case R.id.btnEasy:
                mode = Difficulty.Easy;
                break;
            case R.id.btnMedium:
                mode = Difficulty.Medium;
                break;
            case R.id.btnHard:
                mode = Difficulty.Hard;
                break;
            case R.id.btnXHard:
                mode = Difficulty.XHard;
                break;
            case R.id.btnXXHard:
                mode = Difficulty.XXHard;
                break;
            case R.id.btnXXXHard:
                mode = Difficulty.XXXHard;
                break;
        }

        Intent intent = new Intent(ModesActivity.this, ImageSelectorActivity.class);
        Bundle bundle = new Bundle();
        // Sent as the enum name so that ImageSelectorActivity can rebuild it with valueOf.
        bundle.putString("mode", mode.toString());
        bundle.putInt("imageNum", selectedImage);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds and loads a new consent form on each call; its callbacks go to ConsentFormCallback.
     */
    public void settings(View view) {
        consentForm = buildConsentForm(this);
        consentForm.load();
    }

    public void shareApp(View view) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareSubject = getResources().getString(R.string.app_name);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            String shareBody = "https://play.google.com/store/apps/details?id=";
            String currentPackage = getApplicationContext().getPackageName();
            shareBody = shareBody + currentPackage;
            shareBody += "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    private void showRandomOtherApp() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences((String) null, Context.MODE_PRIVATE);
        // Defaults to false, so no banner appears until CanDisplayAds has been stored as true.
        boolean canDisplayAds = sp.getBoolean("CanDisplayAds", false);
        if (canDisplayAds) {
            if (otherAppPackages.length > 0) {
                new Random(System.currentTimeMillis());
                // The same index is used for the click listener, so the banner opens the app it
                // shows.
                int i = new Random().nextInt(otherAppPackages.length);


                Bitmap bitmap = ImageLoader.decodeAsset(this, "OtherApps/" + otherAppPackages[i] + ".png");
                bannerView.setImageBitmap(bitmap);
                bannerView.setVisibility(View.VISIBLE);
                setOtherAppClick(bannerView, i);
            }
        }
    }

    final void checkConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // True when the Consent SDK places the request in the EEA or cannot tell; otherwise
        // personalized ads are set without asking.
        AdManager.getInstance().requiresConsent = consentInformation.isRequestLocationInEeaOrUnknown();
        if (AdManager.getInstance().requiresConsent) {
            // The form opens by itself only while the status is UNKNOWN. A stored choice skips it,
            // but the settings button still appears so the choice can be changed.
            if (AdManager.getInstance().consentStatus == ConsentStatus.UNKNOWN) {
                consentForm = buildConsentForm(ModesActivity.this);
                consentForm.load();
            }
            adsSettingsButton.setVisibility(View.VISIBLE);
        } else {
            AdManager.getInstance().consentStatus = ConsentStatus.PERSONALIZED;
        }

    }

    private ConsentForm buildConsentForm(Context context) {
        // If the policy URL is malformed, privacyUrl stays null and the exception is only printed.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(AdManager.getInstance().privacyPolicyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Offers both personalized and non-personalized options. The built form does nothing until
        // load() is called, which both callers do at once.
        ConsentForm form = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormCallback(this))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        return form;
    }


    private void setOtherAppImage(ImageView imageView, int index) {
        // Slots beyond the number of chosen apps are removed from the layout with GONE.
        if (index < otherAppPackages.length) {
            imageView.setImageBitmap(ImageLoader.decodeAsset(this, "OtherApps/" + otherAppPackages[index] + ".png"));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void setOtherAppClick(View imageView, int index) {
        // Empty slots get no listener, so OtherAppClickListener never receives an index beyond the
        // array.
        if (index < otherAppPackages.length) {
            imageView.setOnClickListener(new OtherAppClickListener(this, index));
        }
    }
}
