-- Stand-in for a campus card database that the CardSmith DTI PAN lookup reads: the CardSmith PAN
-- of each card number. Not the campus's own database. Run each time a connection opens.
CREATE TABLE IF NOT EXISTS card_pan (card_number VARCHAR(32) PRIMARY KEY, pan VARCHAR(32) NOT NULL);
MERGE INTO card_pan (card_number, pan) KEY (card_number) VALUES ('7200555566667777', '6012000011112222');
