/*
 * Shows the app's privacy policy as headed sections of styled text and lets the user accept it.
 * The integer extra "bool" picks the mode: 1 hides the checkbox and continue button for reading
 * from the drawer, and any other value hides the navigation bar layout so the screen serves for
 * acceptance. Accepting writes privacyPolicy = 1 to the "mypref" preferences and moves on to
 * MainActivity. A navigation drawer, opened with the home button, leads to other screens, sharing
 * and rating. drawerOpenFlag, kept by a drawer listener, tells onOptionsItemSelected whether to
 * open or close the drawer.
 */
package valsatia.com.valsatia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class PrivacyPolicy extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    private DrawerLayout drawerLayout;
    Toolbar toolbar;
    /**
     * Holds 1 while the drawer is open and 0 while it is closed. The drawer listener in onCreate
     * sets it, each navigation case that closes the drawer resets it, and onOptionsItemSelected
     * reads it.
     */
    private int drawerOpenFlag;
    View navBarLayout;
    TextView titleText;
    TextView introText;
    TextView infoHeading;
    TextView infoText;
    TextView googleServicesLink;
    TextView admobLink;
    TextView firebaseLink;
    TextView logHeading;
    TextView logText;
    TextView cookiesHeading;
    TextView cookiesText;
    TextView providersHeading;
    TextView providersText;
    TextView securityHeading;
    TextView securityText;
    TextView linksHeading;
    TextView linksText;
    TextView childrenHeading;
    TextView childrenText;
    TextView changesHeading;
    TextView changesText;
    TextView contactHeading;
    TextView contactText;
    /**
     * The checkbox and continue button stay visible unless the "bool" extra is 1, and the button
     * acts only when the box is checked.
     */
    CheckBox agreeCheckBox;
    Button continueButton;
    /**
     * Assigned only when the user accepts the policy through the continue button.
     */
    SharedPreferences preferences;

    private void setupNavigationView()
    {
        // Makes this activity receive drawer menu taps in onNavigationItemSelected.
        NavigationView navigationView=findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    public void shareText(String body)
    {
        // Sends with type text/html and an empty subject. createChooser makes the system ask for a
        // target app on every share instead of using a saved default.
        Intent sendIntent=new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/html");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"");
        sendIntent.putExtra(Intent.EXTRA_TEXT,body);
        Log.e("share","&&& share");
        startActivity(Intent.createChooser(sendIntent,"Share via"));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem)
    {
        // Each navigating case closes the drawer if the flag says it is open. It then finishes
        // this activity before starting the next one, so Back from the new screen does not return
        // here.
        switch (menuItem.getItemId())
        {
            case R.id.moreApps:

                if(drawerOpenFlag==1)
                {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    drawerOpenFlag = 0;
                }
                PrivacyPolicy.this.finish();
                startActivity(new Intent(this, MoreAppsActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.about:

                if(drawerOpenFlag==1)
                {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    drawerOpenFlag = 0;
                }
                PrivacyPolicy.this.finish();
                startActivity(new Intent(this, AboutActivity.class));
                break;

            case R.id.privacyPolicy:

                if(drawerOpenFlag==1)
                {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    drawerOpenFlag = 0;
                }
                PrivacyPolicy.this.finish();
                // Reopens this screen with bool = 1, so it starts in reading mode without the
                // checkbox or continue button.
                Intent intent = new Intent(this, PrivacyPolicy.class);
                intent.putExtra("bool", 1);
                startActivity(intent);
                break;

            case R.id.action_share:

                if(drawerOpenFlag==1)
                {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    drawerOpenFlag = 0;
                }
                // The share text is written as Unicode escapes followed by a store address. Unlike
                // the navigating cases, this activity stays open while the chooser shows.
                String body = "\u0938\u092d\u0940 \u0930\u094b\u0917\u094b\u0902 \u0915\u093e \u0939\u094b\u092e\u093f\u092f\u094b\u092a\u0948\u0925\u0940 \u0907\u0932\u093e\u091c \u092e\u0941\u095e\u094d\u0924 \u092e\u0947\u0902 \u0935\u094d \u0939\u093f\u0928\u094d\u0926\u0940 \u092e\u0947\u0902 \u091c\u093e\u0928\u0928\u0947\u0902 \u0915\u0947 \u0932\u093f\u090f \u0907\u0938 \u0910\u092a\u094d\u092a \u0915\u094b \u0905\u092d\u0940 \u0907\u0902\u0938\u094d\u091f\u093e\u0932 \u0915\u0930\u0947\u0902 - https://play.google.com/store/apps/details?id=valsatia.com.valsatia";
                shareText(body);
                break;
            case R.id.rating:

                if(drawerOpenFlag==1)
                {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    drawerOpenFlag = 0;
                }
                // Opens the app's store page through a market URI with ACTION_VIEW. This activity
                // is not finished.
                Intent intentRate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=valsatia.com.valsatia"));
                PrivacyPolicy.this.startActivity(intentRate);
                break;

            default:
                // Any other item only closes the drawer and leaves drawerOpenFlag for the listener
                // to update.
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

        }
        // Returning true marks the tapped item as handled, so the navigation view shows it as
        // selected.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        titleText = findViewById(R.id.p1);
        introText = findViewById(R.id.p2);
        infoHeading = findViewById(R.id.p3);
        infoText = findViewById(R.id.p4);
        googleServicesLink = findViewById(R.id.p51);
        admobLink = findViewById(R.id.p52);
        firebaseLink = findViewById(R.id.p53);
        logHeading = findViewById(R.id.p6);
        logText = findViewById(R.id.p7);
        cookiesHeading = findViewById(R.id.p8);
        cookiesText = findViewById(R.id.p9);
        providersHeading = findViewById(R.id.p10);
        providersText = findViewById(R.id.p11);
        securityHeading = findViewById(R.id.p12);
        securityText = findViewById(R.id.p13);
        linksHeading = findViewById(R.id.p14);
        linksText = findViewById(R.id.p15);
        childrenHeading = findViewById(R.id.p16);
        childrenText = findViewById(R.id.p17);
        changesHeading = findViewById(R.id.p18);
        changesText = findViewById(R.id.p19);
        contactHeading = findViewById(R.id.p20);
        contactText = findViewById(R.id.p21);
        agreeCheckBox = findViewById(R.id.agreementCheckbox);
        continueButton = findViewById(R.id.continueButton);

        navBarLayout = findViewById(R.id.layoutNBar);

        toolbar = findViewById(R.id.toolbar);
        // Must come before getSupportActionBar below, which then returns the action bar this
        // toolbar provides.
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);

        ActionBar actionBar = getSupportActionBar();

        // Shows the home button with the custom icon. Taps on it arrive in onOptionsItemSelected
        // as android.R.id.home and toggle the drawer.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_home);

        setupNavigationView();

        try
        {
            // When extras exist without a "bool" key, getInt returns 0 and the else branch runs.
            // With no extras at all, getExtras() returns null, the exception is caught and neither
            // branch runs, so all these views stay visible.
            int mode = getIntent().getExtras().getInt("bool");
            if (mode == 1)
            {
                agreeCheckBox.setVisibility(View.GONE);
                continueButton.setVisibility(View.GONE);
            } else
            {
                navBarLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        titleText.setText("Privacy Policy");
        // setTextSize takes scaled pixels here: 25 for the title, 17 for headings and 15 for body
        // text.
        titleText.setTextSize(25);

        // Each body starts with "<p><br>" so a blank line separates it from its heading.
        // Html.fromHtml turns the markup and entities such as &ldquo; into styled text.
        introText.setText(Html.fromHtml("<p><br>" +
                "Example Studio built the Homoeopathy Treatment app as an Ad Supported app. This SERVICE is provided by Example Studio at no cost and is intended for use as is.<br><br>" +
                " This page is used to inform visitors regarding our policies with the collection, use, and disclosure of Personal Information if anyone decided to use our Service.<br><br>" +
                " If you choose to use our Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that we collect is used for providing and improving the Service. we will not use or share your information " +
                "with anyone except as described in this Privacy Policy.<br><br>" +
                " The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which is accessible at Homoeopathy Treatment unless otherwise defined in this Privacy Policy." +
                "</p>"));
        introText.setTextSize(15);

        infoHeading.setText("Information Collection and Use");
        infoHeading.setTextSize(17);
        infoText.setText(Html.fromHtml("<p><br>" +
                "For a better experience, while using our Service, we may require you to provide us with certain personally identifiable information. " +
                "The information that we request will be retained by us and used as described in this privacy policy.<br><br>" +
                " The app does use third party services that may collect information used to identify you.<br><br>" +
                " Link to privacy policy of third party service providers used by the app." +
                "</p>"));
        infoText.setTextSize(15);

        // Each link line is an HTML anchor. LinkMovementMethod is what makes a tap open the
        // address; without it the text shows but does nothing.
        googleServicesLink.setText(Html.fromHtml("<a href='https://play.google.com/about/developer-content-policy/#!?modal_active=none'>\u2022 Google Play Services </a>"));
        googleServicesLink.setClickable(true);
        googleServicesLink.setMovementMethod(LinkMovementMethod.getInstance());
        googleServicesLink.setTextSize(15);

        admobLink.setText(Html.fromHtml("<a href='https://support.google.com/admob/answer/6128543?hl=en'>\u2022 AdMob </a>"));
        admobLink.setClickable(true);
        admobLink.setMovementMethod(LinkMovementMethod.getInstance());
        admobLink.setTextSize(15);

        firebaseLink.setText(Html.fromHtml("<a href='https://firebase.google.com/policies/analytics/'>\u2022 Firebase Analytics </a>"));
        firebaseLink.setClickable(true);
        firebaseLink.setMovementMethod(LinkMovementMethod.getInstance());
        firebaseLink.setTextSize(15);

        // The two leading newlines add space between the last link line and this heading, since
        // the anchors end without a line break.
        logHeading.setText("\n\nLog Data");
        logHeading.setTextSize(17);
        logText.setText(Html.fromHtml("<p><br>" +
                "We want to inform you that whenever you use our Service, in a case of an error in the app we collect data and information (through third party products) " +
                "on your phone called Log Data. This Log Data may include information such as your device Internet Protocol (&ldquo;IP&rdquo;) address, device name, operating system version, " +
                "the configuration of the app when utilizing our Service, the time and date of your use of the Service, and other statistics." +
                "</p>"));
        logText.setTextSize(15);

        cookiesHeading.setText ("Cookies");
        cookiesHeading.setTextSize(17);
        cookiesText.setText(Html.fromHtml("<p><br>" +
                "Cookies are files with a small amount of data that are commonly used as anonymous unique identifiers. " +
                "These are sent to your browser from the websites that you visit and are stored on your device's internal memory.</p>" +
                "<p>This Service does not use these &ldquo;cookies&rdquo; explicitly. However, the app may use third party code and libraries that use &ldquo;cookies&rdquo; to collect " +
                "information and improve their services. You have the option to either accept or refuse these cookies and know when a cookie is being sent to your device. " +
                "If you choose to refuse our cookies, you may not be able to use some portions of this Service." +
                "</p>"));
        cookiesText.setTextSize(15);

        providersHeading.setText("Service Providers");
        providersHeading.setTextSize(17);
        providersText.setText(Html.fromHtml("<p><br>" +
                "We may employ third-party companies and individuals due to the following reasons:</p>" +
                "<p>To facilitate our Service;<br>" +
                " To provide the Service on our behalf;<br>" +
                " To perform Service-related services; or <br>" +
                "To assist us in analyzing how our Service is used.<br>" +
                "We want to inform users of this Service that these third parties have access to your Personal Information. The reason is to perform the tasks assigned to them " +
                "on our behalf. However, they are obligated not to disclose or use the information for any other purpose." +
                "</p>"));
        providersText.setTextSize(15);

        securityHeading.setText("Security");
        securityHeading.setTextSize(17);
        securityText.setText(Html.fromHtml("<p><br>" +
                "We value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it. " +
                "But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and we cannot " +
                "guarantee its absolute security." +
                "</p>"));
        securityText.setTextSize(15);

        linksHeading.setText("Links to Other Sites");
        linksHeading.setTextSize(17);
        linksText.setText(Html.fromHtml("<p><br>" +
                "This Service may contain links to other sites. If you click on a third-party link, you will be directed to that site. Note that these external " +
                "sites are not operated by us. Therefore, we strongly advise you to review the Privacy Policy of these websites. " +
                "we have no control over and assume no responsibility for the content, privacy policies, or practices of any third-party sites or services." +
                "</p>"));
        linksText.setTextSize(15);

        childrenHeading.setText("Children\u2019s Privacy");
        childrenHeading.setTextSize(17);
        childrenText.setText(Html.fromHtml("<p><br>" +
                "These Services do not address anyone under the age of 13. we do not knowingly collect personally identifiable information from children under 13. In the case " +
                "we discover that a child under 13 has provided us with personal information, we immediately delete this from our servers. If you are a parent or guardian and you " +
                "are aware that your child has provided us with personal information, please contact us so that we will be able to do necessary actions" +
                "</p>"));
        childrenText.setTextSize(15);

        changesHeading.setText("Changes to This Privacy Policy");
        changesHeading.setTextSize(17);
        changesText.setText(Html.fromHtml("<p><br>" +
                "We may update our Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes. we will notify you of any changes by " +
                "posting the new Privacy Policy on this page. These changes are effective immediately after they are posted on this page." +
                "</p>"));
        changesText.setTextSize(15);

        contactHeading.setText("Contact Us");
        contactHeading.setTextSize(17);
        contactText.setText(Html.fromHtml("<p><br>" +
                "If you have any questions or suggestions about our Privacy Policy, do not hesitate to contact us.<br>" +
                "email: support@mail.example" +
                "</p>"));
        contactText.setTextSize(15);

        // Keeps drawerOpenFlag in step with the drawer. onDrawerOpened sets 1 and onDrawerClosed
        // sets 0. The state and slide callbacks do nothing.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerOpened(View drawerView)
            {
                drawerOpenFlag = 1;
            }

            @Override
            public void onDrawerClosed(View drawerView)
            {
                drawerOpenFlag = 0;
            }

            @Override
            public void onDrawerStateChanged(int newState)
            {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap does nothing until the box is checked. commit() writes the flag
                // synchronously before MainActivity starts, and finish() keeps Back from returning
                // to this screen.
                if(agreeCheckBox.isChecked())
                {
                    preferences = getSharedPreferences("mypref", MODE_PRIVATE);
                    SharedPreferences.Editor ed = preferences.edit();
                    ed.putInt("privacyPolicy", 1);
                    ed.commit();
                    Intent intent = new Intent(PrivacyPolicy.this, MainActivity.class);
                    PrivacyPolicy.this.startActivity(intent);
                    PrivacyPolicy.this.finish();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_b, menu);

        // The notification item is hidden, but its action view still gets a listener that forwards
        // taps to onOptionsItemSelected, since a custom action view does not make that call by
        // itself.
        final MenuItem notificationItem = menu.findItem(R.id.action_notification);
        notificationItem.setVisible(false);
        menu.findItem(R.id.action_notification).getActionView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onOptionsItemSelected(notificationItem);
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Ends as true for the home button; other ids return whatever the superclass decides.
        boolean flag_home = true;
        switch (item.getItemId())
        {
            case android.R.id.home:

                // drawerOpenFlag picks the action: 0 opens the drawer from the start edge, and 1
                // closes it.
                if (drawerOpenFlag == 0)
                {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                else
                {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }

                break;

            default:
                flag_home = super.onOptionsItemSelected(item);
                break;
        }
        return flag_home;
    }
}
