package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.ui.control.NavigateManager;

import java.io.Serializable;

/**
 * The price change of a sale house: shows the house card ("house": a HouseDetailEntity, or a
 * TextEntity) and its expected price ("price", 10,000 yuan); the new price entered goes to the
 * agent ("user_entity") as the card, its text ending with that price, through the chat.
 */
public class SaleHouseAlterPriceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_alter_price);
        initActionBar(true, R.string.sale_alter_price);
        final UserEntity user = (UserEntity) getIntent().getSerializableExtra("user_entity");
        final Serializable card = getIntent().getSerializableExtra("house");
        final String text = card instanceof TextEntity ? ((TextEntity) card).getText() : ((HouseDetailEntity) card).getText();
        ((TextView) findViewById(R.id.tv_alter_info)).setText(getString(R.string.alter_price_info, text,
                getIntent().getStringExtra("price")));
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String price = ((EditText) findViewById(R.id.et_price)).getText().toString().trim();
            if (price.length() == 0) {
                return;
            }
            String changed = getString(R.string.alter_price_card, text, price);
            if (card instanceof TextEntity) {
                NavigateManager.Chat.gotoChatSaleHouse(this, "text", user, new TextEntity(changed));
            } else {
                HouseDetailEntity house = (HouseDetailEntity) card, sent = new HouseDetailEntity();
                sent.setText(changed);
                sent.setDesc(changed);
                sent.setImg(house.getImg());
                sent.setType(house.getType());
                sent.setAlter_info(house.getAlter_info());
                sent.setId(house.getId());
                NavigateManager.Chat.gotoChatSaleHouse(this, "house", user, sent);
            }
            finish();
        });
    }
}
