-- Coffeemania bundled database.
-- The build loads this file with sqlite3 into target/assets/databases/database.
-- Columns ending in _ru hold the Russian text. Recipe steps (desc) are separated
-- by a blank line; ingredients (ingr) are one per line.

PRAGMA user_version = 3;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

-- Recipe categories: chapId 1 = coffee recipes, chapId 2 = desserts.
CREATE TABLE Categories (
    _id INTEGER PRIMARY KEY,
    chapId INTEGER,
    name TEXT,
    name_ru TEXT
);
INSERT INTO Categories VALUES (1, 1, 'Hot Coffee', 'Горячий кофе');
INSERT INTO Categories VALUES (2, 1, 'Iced Coffee', 'Холодный кофе');
INSERT INTO Categories VALUES (3, 2, 'Desserts', 'Десерты');

-- Cups and glasses.
CREATE TABLE Dishes (
    _id INTEGER PRIMARY KEY,
    name TEXT,
    name_ru TEXT,
    desc TEXT,
    desc_ru TEXT,
    volume TEXT,
    volume_ru TEXT
);
INSERT INTO Dishes VALUES (1, 'Irish Glass', 'Ирландский бокал',
    'A tall heat-proof glass with a handle.', 'Высокий термостойкий бокал с ручкой.',
    '240 ml', '240 мл');
INSERT INTO Dishes VALUES (2, 'Cup', 'Чашка',
    'A classic porcelain cup.', 'Классическая фарфоровая чашка.',
    '150 ml', '150 мл');

-- Recipes: serv = number of servings, pres = Dishes._id to serve in.
CREATE TABLE Content (
    _id INTEGER PRIMARY KEY,
    catID INTEGER,
    name TEXT,
    name_ru TEXT,
    desc TEXT,
    desc_ru TEXT,
    ingr TEXT,
    ingr_ru TEXT,
    serv TEXT,
    pres TEXT,
    extra TEXT,
    extra_ru TEXT
);
INSERT INTO Content VALUES (1, 1, 'Baker''s Con-Panna', 'Кон-панна пекаря',
'Brew a double espresso.

Top it with whipped cream.

Dust with cocoa.',
'Приготовьте двойной эспрессо.

Выложите сверху взбитые сливки.

Посыпьте какао.',
'Espresso 60 ml
Whipped cream 30 g
Cocoa 1 pinch',
'Эспрессо 60 мл
Взбитые сливки 30 г
Какао 1 щепотка',
'2', '1', 'Serve at once.', 'Подавайте сразу.');

INSERT INTO Content VALUES (2, 1, 'Mocha', 'Мокко',
'Melt the chocolate in the cup.

Pour in hot coffee and stir.',
'Растопите шоколад в чашке.

Влейте горячий кофе и размешайте.',
'Coffee 150 ml
Dark chocolate 20 g',
'Кофе 150 мл
Тёмный шоколад 20 г',
NULL, NULL, NULL, NULL);

INSERT INTO Content VALUES (3, 3, 'Affogato', 'Аффогато',
'Put a scoop of ice cream in a cup.

Pour hot espresso over it.',
'Положите в чашку шарик мороженого.

Залейте его горячим эспрессо.',
'Vanilla ice cream 1 scoop
Espresso 30 ml',
'Ванильное мороженое 1 шарик
Эспрессо 30 мл',
'5', '2', NULL, NULL);

INSERT INTO Content VALUES (4, 2, 'Iced Latte', 'Айс латте',
'Fill a glass with ice.

Add espresso and cold milk.',
'Наполните стакан льдом.

Добавьте эспрессо и холодное молоко.',
'Ice
Espresso 30 ml
Milk 150 ml',
'Лёд
Эспрессо 30 мл
Молоко 150 мл',
'1', '1', 'Add syrup to taste.', 'Добавьте сироп по вкусу.');

-- Articles: link is the HTML file name under assets/content/interest/<lang>/.
CREATE TABLE InterestCats (
    _id INTEGER PRIMARY KEY,
    name TEXT,
    name_ru TEXT
);
INSERT INTO InterestCats VALUES (1, 'Coffee world', 'Мир кофе');

CREATE TABLE InterestContent (
    _id INTEGER PRIMARY KEY,
    catId INTEGER,
    name TEXT,
    name_ru TEXT,
    link TEXT
);
INSERT INTO InterestContent VALUES (1, 1, 'History of coffee', 'История кофе', 'history');
INSERT INTO InterestContent VALUES (2, 1, 'Coffee beans', 'Кофейные зёрна', 'beans');
