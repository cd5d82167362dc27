/*
 * Hosts the game picker for a post. It adds GuessYouWantBravimexFragment under the search bar,
 * wires back to finish, and makes clear empty the search text.
 */
package cn.syrania.bravimex.create

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bravimex.databinding.BravimexActivitySelectGameBinding

/** Picks the game of a post; "guess you want" lists the games to pick from. */
class BravimexSelectGameActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BravimexActivitySelectGameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.leftBack.setOnClickListener { finish() }
        binding.editClear.setOnClickListener { binding.searchInput.setText("") }
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(binding.bottomRoot.id, GuessYouWantBravimexFragment.newInstance()).commit()
        }
    }
}
