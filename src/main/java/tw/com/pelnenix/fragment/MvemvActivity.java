package tw.com.pelnenix.fragment;

/**
 * The MVE channel's video screen: VmvmvActivity with this channel's tab title, videos and page.
 */
public class MvemvActivity extends VmvmvActivity {
    {
        chnl = "MVE";
        weburl[0] = "https://m.tvchannel.example/ag/mvemvurl.asp?kd=0";
        shopname[0] = "綜藝台影音";
    }
}
