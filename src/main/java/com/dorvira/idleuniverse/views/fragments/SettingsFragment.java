/*
 * Builds the settings screen: binds the layout's views, injects collaborators, then wires controls
 * for number format, music, language, cloud sync, support codes, instructions and outbound links.
 * Preferences are read from and written back through stateProvider, and a number-format change
 * redraws two fixed preview amounts and notifies universeExpansionLogic's listeners. The sound
 * service is bound only between onStart and onStop, and the fragment receives event-bus posts only
 * between onResume and onPause, when DisplayProgress events recheck whether the sync options may
 * show. onCreateView must bind and inject before any other step, because every later step reads
 * those fields.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlesystem.domain.DisplayProgress;
import com.dorvira.idlesystem.domain.SupportModel;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idlesystem.logic.utils.tree.ITreeAction;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.ui.controls.AmountView;
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplaySetting;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.ui.adapters.LocaleAdapter;
import com.dorvira.idleuniverse.ui.adapters.MoreGamesAdapter;
import com.dorvira.idleuniverse.views.InstructionsActivity;
import com.dorvira.idleuniverse.views.modules.SoundModule;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.franmontiel.localechanger.LocaleChanger;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraDepthScaleTransformer;

import es.dmoral.toasty.Toasty;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.add1h)
    Button add1h;
    @BindView(R.id.add24h)
    Button add24h;
    @BindView(R.id.add8h)
    Button add8h;
    @BindView(R.id.big_preview)
    AmountView bigPreview;
    @BindView(R.id.cheats)
    LinearLayout cheats;
    @BindView(R.id.cloud_saves_button)
    Button cloudSavesButton;
    @BindView(R.id.facebook_url)
    ImageView facebookUrl;
    @BindView(R.id.icons8_credit)
    TextView icons8Credit;
    @BindView(R.id.inmobile_url)
    ImageView inmobileUrl;
    @BindView(R.id.instagram_url)
    ImageView instagramUrl;
    @BindView(R.id.instructions_button)
    Button instructionsButton;
    @BindView(R.id.localeSpinner)
    Spinner localeSpinner;
    @BindView(R.id.long_numbers)
    RadioButton longNumbers;
    @BindView(R.id.more_games)
    UltraViewPager moreGames;
    @BindView(R.id.music_switch)
    Switch musicSwitch;
    @BindView(R.id.scientific_numbers)
    RadioButton scientificNumbers;
    @BindView(R.id.small_preview)
    AmountView smallPreview;
    @BindView(R.id.support_code_input)
    EditText supportInput;
    @BindView(R.id.support_code_submit)
    Button supportSubmit;
    @BindView(R.id.sync_options)
    View syncOptions;
    @BindView(R.id.sync_switch)
    Switch syncSwitch;
    @BindView(R.id.sync_switch_tab)
    View syncSwitchTab;
    @BindView(R.id.unlockAll)
    Button unlockAll;
    @BindView(R.id.unlockHalf)
    Button unlockHalf;
    @BindView(R.id.unsplash_credit)
    TextView unsplashCredit;

    @Inject
    IStateProvider stateProvider;
    @Inject
    SoundModule soundModule;
    @Inject
    UniverseExpansionLogic universeExpansionLogic;
    @Inject
    IPlayerLogic playerLogic;
    @Inject
    IGoogleService googleService;

    /**
     * Locale in effect when the view was built; the spinner listener compares each selection
     * against it, so choosing the language already in use, such as the entry preselected here,
     * never recreates the activity.
     */
    private Locale currentLocale;
    /**
     * Fixed sample amounts for the two previews, built from three and from eight values, so each
     * number format can be seen on a short and on a long amount.
     */
    private Amount smallAmount = new Amount(324, 21, 1);
    private Amount bigAmount = new Amount(324, 764, 312, 535, 646, 214, 57, 96);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, v);
        // Injection has to come before readDisplayType and before any listener below that touches
        // stateProvider, soundModule or googleService, all of which are null until then.
        Injector.get().inject(this);

        setupMoreGamesPager();

        // All six controls share this fragment's onClick, which dispatches on the view id.
        instructionsButton.setOnClickListener(this);
        cloudSavesButton.setOnClickListener(this);
        supportSubmit.setOnClickListener(this);
        facebookUrl.setOnClickListener(this);
        inmobileUrl.setOnClickListener(this);
        instagramUrl.setOnClickListener(this);

        // Listeners are attached first, so restoring the stored choice below saves it again and
        // refreshes the previews. Only the long-number code leaves long numbers checked as
        // inflated; any other value, nothing stored included, checks short numbers, the format
        // amount views show by default.
        longNumbers.setOnCheckedChangeListener(checkedChangeListener);
        scientificNumbers.setOnCheckedChangeListener(checkedChangeListener);
        final int displayType = stateProvider.readDisplayType();
        scientificNumbers.setChecked(displayType != AmountDisplaySetting.LONG_NUMBERS.getSettingCode());

        musicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The shared flag changes even when the sound service is not bound yet, but saving
                // it and pausing or resuming playback happen only once soundModule.soundService
                // exists.
                UniverseApp.musicMuted = !isChecked;
                if (stateProvider != null && soundModule.soundService != null) {
                    stateProvider.saveMusicMuted(UniverseApp.musicMuted);

                    if (!UniverseApp.musicMuted)
                        soundModule.soundService.resumeMusic();
                    else
                        soundModule.soundService.pauseMusic();

                }
            }
        });

        // The restore above runs the format listener only if it changes the checked state, so
        // without these calls the previews could stay undrawn when scientific numbers already had
        // the right state.
        smallPreview.setAmount(smallAmount, false);
        bigPreview.setAmount(bigAmount, false);

        // Html.fromHtml turns the anchor into a link span; without LinkMovementMethod the span is
        // drawn but taps on it are ignored.
        icons8Credit.setText(Html.fromHtml("<a href=\"https://icons8.com/\">Icons : Icons8</a>"));
        icons8Credit.setClickable(true);
        icons8Credit.setMovementMethod(LinkMovementMethod.getInstance());

        unsplashCredit.setText(Html.fromHtml("<a href=\"https://unsplash.com/\">Image : Unsplash</a>"));
        unsplashCredit.setClickable(true);
        unsplashCredit.setMovementMethod(LinkMovementMethod.getInstance());

        LocaleAdapter adapter = new LocaleAdapter(getContext());
        localeSpinner.setAdapter(adapter);
        this.currentLocale = LocaleChanger.getLocale();
        // No break, so with duplicate locales the last match is selected; with no match the
        // spinner keeps the selection its adapter gives by default.
        for (int i = 0; i < UniverseApp.SUPPORTED_LOCALES.size(); i++) {
            if (UniverseApp.SUPPORTED_LOCALES.get(i).equals(currentLocale)) {
                localeSpinner.setSelection(i);
            }
        }
        // A different locale is stored with LocaleChanger and the activity is recreated, which
        // rebuilds its views, this fragment's included, and runs this setup again under the new
        // locale.
        localeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Locale locale = UniverseApp.SUPPORTED_LOCALES.get(position);
                if (!currentLocale.equals(locale)) {
                    LocaleChanger.setLocale(locale);
                    getActivity().recreate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The sync switch is wired only when the service is available. Otherwise it gets no
        // listener and the sync tab stays visible.
        if (googleService.isAvailable()) {
                syncSwitchTab.setVisibility(View.GONE);

                // Acts only when the switch differs from the stored flag: turning it on stores
                // true and starts a login; turning it off stores false, logs out and hides the
                // sync options at once.
                syncSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!stateProvider.readPlayerStateInCloud() && isChecked) {
                            stateProvider.savePlayerStateInCloud(true);
                            googleService.login(true);
                        } else if (stateProvider.readPlayerStateInCloud() && !isChecked) {
                            stateProvider.savePlayerStateInCloud(false);
                            googleService.logout();
                            syncOptions.setVisibility(View.GONE);
                        }
                    }
                });
                // Matching the switch to the stored flag is a no-op in the listener above, because
                // the switch then agrees with what is saved.
                syncSwitch.setChecked(stateProvider.readPlayerStateInCloud());
                // The options also need a live connection, so after a login they appear only when
                // this check runs again, as onDisplayProgress does.
                checkCloudOptionsAvailable();
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // soundService may be null outside onStart to onStop, which is why the music listener
        // checks it before use.
        soundModule.bindSoundService(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the switch disagrees with the shared flag, setChecked runs the music listener, which
        // saves the state and applies it to playback.
        displaySoundState();

        // Registration is paired with the unregister in onPause; registering the same subscriber
        // twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        soundModule.unbindSoundService(getActivity());
    }

    /**
     * Only events with getShouldDisplay false recheck sync-option visibility; events asking for
     * display are ignored.
     */
    @Subscribe
    public void onDisplayProgress(DisplayProgress display) {
        if (!display.getShouldDisplay())
            checkCloudOptionsAvailable();
    }

    /**
     * Shared by both format radio buttons. Only a call for the button now checked saves a display
     * code, but every call redraws the previews and notifies both listener sets, even one for a
     * button being unchecked.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            boolean checked = buttonView.isChecked();
            switch (buttonView.getId()) {
                case R.id.long_numbers:
                    if (checked) {
                        stateProvider.saveDisplayType(AmountDisplaySetting.LONG_NUMBERS.getSettingCode());
                    }
                    break;
                case R.id.scientific_numbers:
                    if (checked) {
                        stateProvider.saveDisplayType(AmountDisplaySetting.SHORT_NUMBERS.getSettingCode());
                    }
                    break;
                default:
                    break;
            }
            // Redraws and notifications come after the save, so anything reading the stored format
            // meanwhile sees the new value.
            smallPreview.setAmount(smallAmount, false);
            bigPreview.setAmount(bigAmount, false);
            universeExpansionLogic.informTimeListeners();
            universeExpansionLogic.informChangeListeners();
        }
    };

    /**
     * The three link ids each open a fixed URL through socialMediaClicked; any other id falls
     * through and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.instructions_button:
                instructionsButtonClick();
                break;
            case R.id.facebook_url:
                socialMediaClicked("https://www.facebook.com/Example-Page-1000000000000000/");
                break;
            case R.id.inmobile_url:
                socialMediaClicked("http://studio.example/");
                break;
            case R.id.instagram_url:
                socialMediaClicked("https://www.instagram.com/example_studio/");
                break;
            case R.id.support_code_submit:
                supportCodeSubmit();
                break;
            case R.id.cloud_saves_button:
                this.googleService.showSavedGames();
                break;
        }
    }

    /**
     * Called from onResume, so returning to the screen always shows the current shared mute flag.
     */
    protected void displaySoundState() {
        musicSwitch.setChecked(!UniverseApp.musicMuted);
    }

    /**
     * Empty input does nothing, but whitespace is not empty and is sent. The code is redeemed
     * through supportRestore and the field cleared before the result is checked, so a failed code
     * must be typed again. A null model or a missing player shows an error toast; otherwise the
     * model's multiplier is applied to the universe and calculateIncome recomputes income from the
     * new amounts.
     */
    private void supportCodeSubmit() {
        final String code = supportInput.getText().toString();
        if (!code.isEmpty()) {
            final SupportModel model = stateProvider.supportRestore(code);
            supportInput.setText("");
            final PlayerState player = playerLogic.getPlayer();
            if (model == null || player == null) {
                Toasty.error(getContext(), "Failed").show();
                return;
            }
            player.getUniverse().applyAmountMultiplier(model.multiplier);
            player.calculateIncome();
            Toasty.success(getContext(), "Success").show();
        }
    }

    private void instructionsButtonClick() {
        Intent intent = new Intent(getActivity(), InstructionsActivity.class);
        Bundle b = new Bundle();
        // showWelcome false asks InstructionsActivity to open without its welcome content.
        b.putBoolean("showWelcome", false);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Options show only when googleService is connected and cloud saving is stored as on; every
     * other combination hides them.
     */
    private void checkCloudOptionsAvailable() {
        if (googleService.isConnected() && stateProvider.readPlayerStateInCloud()) {
            syncOptions.setVisibility(View.VISIBLE);
        } else {
            syncOptions.setVisibility(View.GONE);
        }
    }

    /**
     * getIndicator is configured only after initIndicator has set it up, and build comes after the
     * orientation so the indicator is built with it.
     */
    private void setupMoreGamesPager() {
        moreGames.setAdapter(new MoreGamesAdapter());
        moreGames.initIndicator();
        moreGames.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL);
        moreGames.setMultiScreen(0.6f);
        moreGames.setItemRatio(1.0d);
        moreGames.setRatio(2.0f);
        moreGames.setMaxHeight(800);

        //设置页面切换过场动画
        moreGames.setPageTransformer(false, new UltraDepthScaleTransformer());
        moreGames.getIndicator().build();
        moreGames.setInfiniteLoop(true);
    }

    /**
     * The URL goes to whatever app handles ACTION_VIEW, and the analytics event is logged after
     * startActivity returns, once per click.
     */
    private void socialMediaClicked(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Bundle b = new Bundle();
        b.putBoolean("new_window", true); //sets new window
        intent.putExtras(b);
        startActivity(intent);

        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Clicked social media link")
                .putContentType("On-site marketing")
                .putContentId("settings_fragment"));
    }

    private void setupCheats() {
        cheats.setVisibility(View.VISIBLE);

        add1h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLogic.getPlayer().applyIdleIncome(3600);
            }
        });
        add8h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLogic.getPlayer().applyIdleIncome(28800);
            }
        });
        add24h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLogic.getPlayer().applyIdleIncome(86400);
            }
        });
        unlockHalf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int[] counter = {50};
                PartTreeHelpers.traverseTree(playerLogic.getPlayerUniverse(), new ITreeAction() {
                    @Override
                    public void Do(IUniversePart part) {
                        if (counter[0] > 0) {
                            part.setCount(1);
                            counter[0]--;
                        }
                    }
                });
            }
        });
        unlockAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartTreeHelpers.traverseTree(playerLogic.getPlayerUniverse(), new ITreeAction() {
                    @Override
                    public void Do(IUniversePart part) {
                        part.setCount(1);
                    }
                });
            }
        });
    }

}
