/*
 * Compound view that inflates DeepVStateBinding into itself and maps a BaseService.State to an
 * icon and a label. The owner calls setCardState whenever the service state changes.
 */
package translate.oc.cat.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.deep.translator.text.voice.R
import com.github.shadowsocks.bg.BaseService
import translate.oc.cat.databinding.DeepVStateBinding

/** The connect button: shows the icon and words of the VPN state. */
class StatebleButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = DeepVStateBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Starts with the stopped look until a real state arrives.
        setCardState(BaseService.State.Stopped)
    }

    fun setCardState(state: BaseService.State) {
        // Connecting and Stopping share an icon but have different text, and every state not
        // listed shows the tap prompt.
        val (icon, words) = when (state) {
            BaseService.State.Connecting -> R.drawable.connecting to R.string.state_connecting
            BaseService.State.Connected -> R.drawable.connected to R.string.state_connected
            BaseService.State.Stopping -> R.drawable.connecting to R.string.state_stopping
            else -> R.drawable.tap_connect to R.string.state_tap_connect
        }
        binding.vStateIcon.setImageResource(icon)
        binding.vStateTv.setText(words)
    }
}
