package user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import user.binding.UserFragmentBinding

/** The Mine tab: the account's head, counts, points and function rows. */
class MineFragment : Fragment() {
    private lateinit var binding: UserFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserFragmentBinding.inflate(inflater, container, false)
        binding.mineBravimex.setOnClickListener { view -> app.router.UserSession.accountService.loginThen(view.context) { startActivity(android.content.Intent(view.context, app.bravimex.view.MineBravimexActivity::class.java)) } }
        return binding.root
    }
}
